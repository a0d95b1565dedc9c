/*
 * Holds typed references to the views of the fragment_home layout so callers can reach them as
 * fields instead of searching by id each time. Callers get an instance from one of the inflate
 * methods, which inflate the layout and pass its root to bind, or they call bind directly on a
 * view tree they already have. bind looks up every required view under the root in a fixed order
 * and, if all are present, hands them to the constructor, which only stores them. If any lookup
 * comes back empty, no binding is created and a NullPointerException naming that view's resource
 * is thrown instead.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

/**
 * Each instance belongs to one inflated tree: its fields are final and set once by the
 * constructor, so a newly inflated layout needs a new binding from inflate or bind.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind produces it by casting the view it
   * was given.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout adBottom;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView back;

  @NonNull
  public final FrameLayout bannerBottom;

  @NonNull
  public final LinearLayout bannerTip;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final TextView bondBattery;

  @NonNull
  public final FrameLayout btnCharge;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout fakeStatusBar;

  @NonNull
  public final MyLottieAnimationView homeLegacy;

  @NonNull
  public final LinearLayout homeMainPage;

  @NonNull
  public final MyLottieAnimationView homeMain;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView latest;

  @NonNull
  public final View legacyDivider;

  @NonNull
  public final FrameLayout legacyHeader;

  @NonNull
  public final ImageView legacyLogo;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout refreshLayoutBg;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final LinearLayout subtabView;

  @NonNull
  public final TextView tabBottomEnd;

  @NonNull
  public final TextView tabBottomStart;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final FrameLayout tabLatest;

  @NonNull
  public final TextView tabRecommendEnd;

  @NonNull
  public final TextView tabRecommendStart;

  /**
   * Declared as plain View, so bind accepts any view class under its id and callers get no
   * narrower type without a cast.
   */
  @NonNull
  public final View tabSearch1;

  @NonNull
  public final FrameLayout tabSearch2;

  @NonNull
  public final TextView tabWallpaperEnd;

  @NonNull
  public final TextView tabWallpaperStart;

  @NonNull
  public final LinearLayout mHeaderLl;

  @NonNull
  public final FrameLayout mSignGroup;

  @NonNull
  public final TextView mBatteryLevelTv;

  @NonNull
  public final ImageView mPermissionIv;

  @NonNull
  public final FrameLayout mSignFl;

  @NonNull
  public final TextView mTutorialTv;

  @NonNull
  public final FrameLayout mTutorialFl;

  @NonNull
  public final TextView mAnimationTv;

  @NonNull
  public final FrameLayout mAnimationFl;

  @NonNull
  public final TextView mWallpaperTv;

  @NonNull
  public final FrameLayout mWallpaperFl;

  @NonNull
  public final TextView mAppwidgetTv;

  @NonNull
  public final TextView mInvitationTv;

  @NonNull
  public final TextView mStoreTv;

  @NonNull
  public final FrameLayout mBigNativeContainer;

  @NonNull
  public final FrameLayout mBigBannerContainer;

  /**
   * Like tabSearch1 and legacyDivider, kept as plain View, so only View methods are available on
   * it without a cast.
   */
  @NonNull
  public final View mBannerGroup;

  @NonNull
  public final View mUserDot;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final FrameLayout frameLayout5;

  /**
   * Only assigns; it does no lookup or null check, so the non-null state of these fields comes
   * from bind, which calls this after every lookup has succeeded. The parameter order matches the
   * argument list in bind's return statement, so adding a view means changing the field, this list
   * and that call together.
   */
  public FragmentHomeBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout adBottom,
      @NonNull TextView appName, @NonNull TextView back, @NonNull FrameLayout bannerBottom,
      @NonNull LinearLayout bannerTip, @NonNull BannerViewPager bannerView,
      @NonNull TextView bondBattery, @NonNull FrameLayout btnCharge,
      @NonNull LinearLayout container, @NonNull LinearLayout fakeStatusBar,
      @NonNull MyLottieAnimationView homeLegacy, @NonNull LinearLayout homeMainPage,
      @NonNull MyLottieAnimationView homeMain, @NonNull IndicatorView indicatorView,
      @NonNull TextView latest, @NonNull View legacyDivider, @NonNull FrameLayout legacyHeader,
      @NonNull ImageView legacyLogo, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull FrameLayout refreshLayoutBg, @NonNull FrameLayout searchContainer,
      @NonNull LinearLayout subtabView, @NonNull TextView tabBottomEnd,
      @NonNull TextView tabBottomStart, @NonNull FrameLayout tabContainer,
      @NonNull FrameLayout tabLatest, @NonNull TextView tabRecommendEnd,
      @NonNull TextView tabRecommendStart, @NonNull View tabSearch1,
      @NonNull FrameLayout tabSearch2, @NonNull TextView tabWallpaperEnd,
      @NonNull TextView tabWallpaperStart, @NonNull LinearLayout mHeaderLl, @NonNull FrameLayout
          mSignGroup, @NonNull TextView mBatteryLevelTv, @NonNull ImageView mPermissionIv, @NonNull
          FrameLayout mSignFl, @NonNull TextView mTutorialTv, @NonNull FrameLayout mTutorialFl,
          @NonNull TextView mAnimationTv, @NonNull FrameLayout mAnimationFl, @NonNull TextView
          mWallpaperTv, @NonNull FrameLayout mWallpaperFl, @NonNull TextView mAppwidgetTv, @NonNull
          TextView mInvitationTv, @NonNull TextView mStoreTv, @NonNull FrameLayout
          mBigNativeContainer, @NonNull FrameLayout mBigBannerContainer, @NonNull View mBannerGroup,
          @NonNull View mUserDot, @NonNull FrameLayout frameLayout4, @NonNull FrameLayout
          frameLayout5) {
    this.rootLayout = rootLayout;
    this.adBottom = adBottom;
    this.appName = appName;
    this.back = back;
    this.bannerBottom = bannerBottom;
    this.bannerTip = bannerTip;
    this.bannerView = bannerView;
    this.bondBattery = bondBattery;
    this.btnCharge = btnCharge;
    this.container = container;
    this.fakeStatusBar = fakeStatusBar;
    this.homeLegacy = homeLegacy;
    this.homeMainPage = homeMainPage;
    this.homeMain = homeMain;
    this.indicatorView = indicatorView;
    this.latest = latest;
    this.legacyDivider = legacyDivider;
    this.legacyHeader = legacyHeader;
    this.legacyLogo = legacyLogo;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutBg = refreshLayoutBg;
    this.searchContainer = searchContainer;
    this.subtabView = subtabView;
    this.tabBottomEnd = tabBottomEnd;
    this.tabBottomStart = tabBottomStart;
    this.tabContainer = tabContainer;
    this.tabLatest = tabLatest;
    this.tabRecommendEnd = tabRecommendEnd;
    this.tabRecommendStart = tabRecommendStart;
    this.tabSearch1 = tabSearch1;
    this.tabSearch2 = tabSearch2;
    this.tabWallpaperEnd = tabWallpaperEnd;
    this.tabWallpaperStart = tabWallpaperStart;
    this.mHeaderLl = mHeaderLl;
    this.mSignGroup = mSignGroup;
    this.mBatteryLevelTv = mBatteryLevelTv;
    this.mPermissionIv = mPermissionIv;
    this.mSignFl = mSignFl;
    this.mTutorialTv = mTutorialTv;
    this.mTutorialFl = mTutorialFl;
    this.mAnimationTv = mAnimationTv;
    this.mAnimationFl = mAnimationFl;
    this.mWallpaperTv = mWallpaperTv;
    this.mWallpaperFl = mWallpaperFl;
    this.mAppwidgetTv = mAppwidgetTv;
    this.mInvitationTv = mInvitationTv;
    this.mStoreTv = mStoreTv;
    this.mBigNativeContainer = mBigNativeContainer;
    this.mBigBannerContainer = mBigBannerContainer;
    this.mBannerGroup = mBannerGroup;
    this.mUserDot = mUserDot;
    this.frameLayout4 = frameLayout4;
    this.frameLayout5 = frameLayout5;
  }

  /**
   * Satisfies ViewBinding by returning the same root that bind cast and passed in, not a new
   * lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because the code calls parent.addView
   * on it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false but still passes parent, so LayoutInflater builds
    // the root's layout params from the parent without adding it. Any attaching is then done by
    // hand, so the value kept here is the layout's own root rather than the parent that
    // LayoutInflater would return when attaching.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Even a freshly inflated tree goes through bind, so a layout lacking a required id fails here
    // with the same missing-view exception.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout holding all the listed ids. Lookups
   * run in the order written and stop at the first failure, so only the first missing id is
   * reported even when several are absent.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The block ends in a return, so control can pass beyond it only through a break; that is why
    // the code after the block can assume a lookup failed.
    missingId: {
      // Each step first writes the id into the shared variable and then looks it up, so at a break
      // the variable still holds the id that failed. For example, if adBottom and appName are
      // found but back is not, id is 2131362277 when the jump happens, and that value is what
      // getResourceName receives.
      id = 2131362266;
      FrameLayout adBottom = ViewBindings.findChildViewById(rootView, id);
      if (adBottom == null) {
        break missingId;
      }

      id = 2131362269;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = 2131362277;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131362283;
      FrameLayout bannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerBottom == null) {
        break missingId;
      }

      id = 2131362285;
      LinearLayout bannerTip = ViewBindings.findChildViewById(rootView, id);
      if (bannerTip == null) {
        break missingId;
      }

      id = 2131362286;
      // The generic lookup returns whatever view has this id, and the assignment casts it to
      // BannerViewPager; a view of another class under this id fails with ClassCastException
      // rather than the missing-view exception.
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = 2131362288;
      TextView bondBattery = ViewBindings.findChildViewById(rootView, id);
      if (bondBattery == null) {
        break missingId;
      }

      id = 2131362300;
      FrameLayout btnCharge = ViewBindings.findChildViewById(rootView, id);
      if (btnCharge == null) {
        break missingId;
      }

      id = 2131362302;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362322;
      LinearLayout fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = 2131362378;
      MyLottieAnimationView homeLegacy = ViewBindings.findChildViewById(rootView, id);
      if (homeLegacy == null) {
        break missingId;
      }

      id = 2131362418;
      LinearLayout homeMainPage = ViewBindings.findChildViewById(rootView, id);
      if (homeMainPage == null) {
        break missingId;
      }

      id = 2131362424;
      MyLottieAnimationView homeMain = ViewBindings.findChildViewById(rootView, id);
      if (homeMain == null) {
        break missingId;
      }

      id = 2131362427;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = 2131362431;
      TextView latest = ViewBindings.findChildViewById(rootView, id);
      if (latest == null) {
        break missingId;
      }

      id = 2131362475;
      // Declared as View, so any class of view with this id passes; only absence makes this step
      // fail.
      View legacyDivider = ViewBindings.findChildViewById(rootView, id);
      if (legacyDivider == null) {
        break missingId;
      }

      id = 2131362479;
      FrameLayout legacyHeader = ViewBindings.findChildViewById(rootView, id);
      if (legacyHeader == null) {
        break missingId;
      }

      id = 2131362504;
      ImageView legacyLogo = ViewBindings.findChildViewById(rootView, id);
      if (legacyLogo == null) {
        break missingId;
      }

      id = 2131362542;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131362566;
      FrameLayout refreshLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutBg == null) {
        break missingId;
      }

      id = 2131362575;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = 2131362578;
      LinearLayout subtabView = ViewBindings.findChildViewById(rootView, id);
      if (subtabView == null) {
        break missingId;
      }

      id = 2131362588;
      TextView tabBottomEnd = ViewBindings.findChildViewById(rootView, id);
      if (tabBottomEnd == null) {
        break missingId;
      }

      id = 2131362590;
      TextView tabBottomStart = ViewBindings.findChildViewById(rootView, id);
      if (tabBottomStart == null) {
        break missingId;
      }

      id = 2131362619;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = 2131362622;
      FrameLayout tabLatest = ViewBindings.findChildViewById(rootView, id);
      if (tabLatest == null) {
        break missingId;
      }

      id = 2131362623;
      TextView tabRecommendEnd = ViewBindings.findChildViewById(rootView, id);
      if (tabRecommendEnd == null) {
        break missingId;
      }

      id = 2131362625;
      TextView tabRecommendStart = ViewBindings.findChildViewById(rootView, id);
      if (tabRecommendStart == null) {
        break missingId;
      }

      id = 2131362634;
      View tabSearch1 = ViewBindings.findChildViewById(rootView, id);
      if (tabSearch1 == null) {
        break missingId;
      }

      id = 2131362663;
      FrameLayout tabSearch2 = ViewBindings.findChildViewById(rootView, id);
      if (tabSearch2 == null) {
        break missingId;
      }

      id = 2131362678;
      TextView tabWallpaperEnd = ViewBindings.findChildViewById(rootView, id);
      if (tabWallpaperEnd == null) {
        break missingId;
      }

      id = 2131363147;
      TextView tabWallpaperStart = ViewBindings.findChildViewById(rootView, id);
      if (tabWallpaperStart == null) {
        break missingId;
      }

      // The remaining ids are written as R.id fields; the check and the jump work the same way,
      // and the order still decides which missing id gets reported.
      id = R.id.mHeaderLl;
      LinearLayout mHeaderLl = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderLl == null) {
        break missingId;
      }

      id = R.id.mSignGroup;
      FrameLayout mSignGroup = ViewBindings.findChildViewById(rootView, id);
      if (mSignGroup == null) {
        break missingId;
      }

      id = R.id.mBatteryLevelTv;
      TextView mBatteryLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (mBatteryLevelTv == null) {
        break missingId;
      }

      id = R.id.mPermissionIv;
      ImageView mPermissionIv = ViewBindings.findChildViewById(rootView, id);
      if (mPermissionIv == null) {
        break missingId;
      }

      id = R.id.mSignFl;
      FrameLayout mSignFl = ViewBindings.findChildViewById(rootView, id);
      if (mSignFl == null) {
        break missingId;
      }

      id = R.id.mTutorialTv;
      TextView mTutorialTv = ViewBindings.findChildViewById(rootView, id);
      if (mTutorialTv == null) {
        break missingId;
      }

      id = R.id.mTutorialFl;
      FrameLayout mTutorialFl = ViewBindings.findChildViewById(rootView, id);
      if (mTutorialFl == null) {
        break missingId;
      }

      id = R.id.mAnimationTv;
      TextView mAnimationTv = ViewBindings.findChildViewById(rootView, id);
      if (mAnimationTv == null) {
        break missingId;
      }

      id = R.id.mAnimationFl;
      FrameLayout mAnimationFl = ViewBindings.findChildViewById(rootView, id);
      if (mAnimationFl == null) {
        break missingId;
      }

      id = R.id.mWallpaperTv;
      TextView mWallpaperTv = ViewBindings.findChildViewById(rootView, id);
      if (mWallpaperTv == null) {
        break missingId;
      }

      id = R.id.mWallpaperFl;
      FrameLayout mWallpaperFl = ViewBindings.findChildViewById(rootView, id);
      if (mWallpaperFl == null) {
        break missingId;
      }

      id = R.id.mAppwidgetTv;
      TextView mAppwidgetTv = ViewBindings.findChildViewById(rootView, id);
      if (mAppwidgetTv == null) {
        break missingId;
      }

      id = R.id.mInvitationTv;
      TextView mInvitationTv = ViewBindings.findChildViewById(rootView, id);
      if (mInvitationTv == null) {
        break missingId;
      }

      id = R.id.mStoreTv;
      TextView mStoreTv = ViewBindings.findChildViewById(rootView, id);
      if (mStoreTv == null) {
        break missingId;
      }

      id = R.id.mBigNativeContainer;
      FrameLayout mBigNativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (mBigNativeContainer == null) {
        break missingId;
      }

      id = R.id.mBigBannerContainer;
      FrameLayout mBigBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (mBigBannerContainer == null) {
        break missingId;
      }

      id = R.id.mBannerGroup;
      View mBannerGroup = ViewBindings.findChildViewById(rootView, id);
      if (mBannerGroup == null) {
        break missingId;
      }

      id = R.id.mUserDot;
      View mUserDot = ViewBindings.findChildViewById(rootView, id);
      if (mUserDot == null) {
        break missingId;
      }

      id = R.id.frameLayout4;
      FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout4 == null) {
        break missingId;
      }

      // Last required lookup: reaching the return below means every view in the list was found.
      id = R.id.frameLayout5;
      FrameLayout frameLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout5 == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout only now, after all lookups, so a root of another class
      // passes every lookup and then fails here with ClassCastException. The arguments must stay
      // in constructor parameter order, because many neighbours share a type and a swap would
      // still compile.
      return new FragmentHomeBinding((ConstraintLayout) rootView, adBottom, appName, back,
          bannerBottom, bannerTip, bannerView, bondBattery, btnCharge, container, fakeStatusBar,
          homeLegacy, homeMainPage, homeMain, indicatorView, latest, legacyDivider, legacyHeader,
          legacyLogo, refreshLayout, refreshLayoutBg, searchContainer, subtabView, tabBottomEnd,
          tabBottomStart, tabContainer, tabLatest, tabRecommendEnd, tabRecommendStart, tabSearch1,
          tabSearch2, tabWallpaperEnd, tabWallpaperStart, mHeaderLl, mSignGroup,
              mBatteryLevelTv, mPermissionIv, mSignFl, mTutorialTv, mTutorialFl, mAnimationTv,
              mAnimationFl, mWallpaperTv, mWallpaperFl, mAppwidgetTv, mInvitationTv, mStoreTv,
              mBigNativeContainer, mBigBannerContainer, mBannerGroup, mUserDot, frameLayout4,
              frameLayout5);
    }
    // Reached only through a break. getResourceName turns the failed id into a name of the form
    // package:type/entry for the message; if the id has no resource entry, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that resource name, so the log names the layout
    // entry that was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
