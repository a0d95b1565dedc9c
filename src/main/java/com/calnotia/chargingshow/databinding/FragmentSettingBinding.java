/*
 * Binds the fragment_setting layout, which has a FrameLayout root. bind checks a fixed list of
 * required views in order, builds the nested IncludeSettingAfterLoginBinding for the included
 * layout, and passes all of them to the constructor; a missing required view ends in a
 * NullPointerException naming its resource. The constructor stores the views passed to it and then
 * looks up twelve more views itself from the root, so those fields are set whether the instance
 * comes from bind or from a direct constructor call. inflate always goes through bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Shares its name with the constructor parameter; inside the constructor the name refers to the
   * parameter, which holds the same object once assigned.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout accountPage;

  @NonNull
  public final LinearLayout balance;

  @NonNull
  public final TextView balanceNumber;

  @NonNull
  public final TextView chargingTimes;

  /**
   * Holds a nested binding, not a View; bind builds it by calling
   * IncludeSettingAfterLoginBinding.bind on the view found under its id, so any exception from
   * that call leaves this class's bind as well.
   */
  @NonNull
  public final IncludeSettingAfterLoginBinding include;

  @NonNull
  public final LinearLayout lottie;

  @NonNull
  public final TextView minutes;

  @NonNull
  public final LinearLayout rightInScreenHeader;

  @NonNull
  public final ImageView settingBack;

  @NonNull
  public final MyLottieAnimationView settingLottie;

  @NonNull
  public final TextView settingNotice;

  @NonNull
  public final LinearLayout settingNoticeBtn;

  @NonNull
  public final TextView settingItemTv;

  @NonNull
  public final LinearLayout settingPrivacyPolicyBtn;

  @NonNull
  public final TextView settingPrivacyPolicyTv;

  @NonNull
  public final View settingTitleDivider;

  @NonNull
  public final TextView settingTitleTv;

  @NonNull
  public final LinearLayout settingTitleTvContainer;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final LinearLayout switchPage;

  @NonNull
  public final FrameLayout switchSrl;

  @NonNull
  public final LinearLayout swRightInScreenContainer;

  @NonNull
  public final TextView textView;

  /**
   * The fields from here down are not constructor parameters; the constructor sets them from its
   * own lookups under rootView. They are absent from bind's required list, so their lookups never
   * make bind throw.
   */
  @NonNull
  public final LinearLayout mRateLl;

  @NonNull
  public final LinearLayout mAccelerateLl;

  @NonNull
  public final LinearLayout mInviteDetailLl;

  @NonNull
  public final LinearLayout mClearCacheLl;

  @NonNull
  public final LinearLayout mFollowUsLl;

  @NonNull
  public final LinearLayout mAboutUsLl;

  @NonNull
  public final FrameLayout mSmallBannerContainer;

  @NonNull
  public final FrameLayout mBannerView;

  @NonNull
  public final TextView mCacheTv;

  @NonNull
  public final TextView mVersionTv;

  @NonNull
  public final TextView mInviteRewardTv;

  @NonNull
  public final TextView mAccelerateRewardTv;

  /**
   * Parameter order matches the call at the end of bind; several neighbouring parameters share a
   * type, so a swap there would still compile. The passed views are assigned first and the extra
   * lookups run afterwards against the same root.
   */
  public FragmentSettingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout accountPage, @NonNull LinearLayout balance,
      @NonNull TextView balanceNumber, @NonNull TextView chargingTimes,
      @NonNull IncludeSettingAfterLoginBinding include, @NonNull LinearLayout lottie,
      @NonNull TextView minutes, @NonNull LinearLayout rightInScreenHeader,
      @NonNull ImageView settingBack, @NonNull MyLottieAnimationView settingLottie,
      @NonNull TextView settingNotice, @NonNull LinearLayout settingNoticeBtn,
      @NonNull TextView settingItemTv,
      @NonNull LinearLayout settingPrivacyPolicyBtn, @NonNull TextView settingPrivacyPolicyTv,
      @NonNull View settingTitleDivider, @NonNull TextView settingTitleTv,
      @NonNull LinearLayout settingTitleTvContainer, @NonNull SmartRefreshLayout srl,
      @NonNull LinearLayout switchPage, @NonNull FrameLayout switchSrl,
      @NonNull LinearLayout swRightInScreenContainer, @NonNull TextView textView) {
    this.rootView = rootView;
    this.accountPage = accountPage;
    this.balance = balance;
    this.balanceNumber = balanceNumber;
    this.chargingTimes = chargingTimes;
    this.include = include;
    this.lottie = lottie;
    this.minutes = minutes;
    this.rightInScreenHeader = rightInScreenHeader;
    this.settingBack = settingBack;
    this.settingLottie = settingLottie;
    this.settingNotice = settingNotice;
    this.settingNoticeBtn = settingNoticeBtn;
    this.settingItemTv = settingItemTv;
    this.settingPrivacyPolicyBtn = settingPrivacyPolicyBtn;
    this.settingPrivacyPolicyTv = settingPrivacyPolicyTv;
    this.settingTitleDivider = settingTitleDivider;
    this.settingTitleTv = settingTitleTv;
    this.settingTitleTvContainer = settingTitleTvContainer;
    this.srl = srl;
    this.switchPage = switchPage;
    this.switchSrl = switchSrl;
    this.swRightInScreenContainer = swRightInScreenContainer;
    this.textView = textView;
    // Views the settings screens read under these names.
    this.mRateLl = ViewBindings.findChildViewById(rootView, R.id.mRateLl);
    // Each of these uses the same generic lookup as bind, so a view of a different class under one
    // of these ids fails here with ClassCastException, while an absent id raises nothing at this
    // point.
    this.mAccelerateLl = ViewBindings.findChildViewById(rootView, R.id.mAccelerateLl);
    this.mInviteDetailLl = ViewBindings.findChildViewById(rootView, R.id.mInviteDetailLl);
    this.mClearCacheLl = ViewBindings.findChildViewById(rootView, R.id.mClearCacheLl);
    this.mFollowUsLl = ViewBindings.findChildViewById(rootView, R.id.mFollowUsLl);
    this.mAboutUsLl = ViewBindings.findChildViewById(rootView, R.id.mAboutUsLl);
    this.mSmallBannerContainer = ViewBindings.findChildViewById(rootView, R.id.mSmallBannerContainer);
    this.mBannerView = ViewBindings.findChildViewById(rootView, R.id.mBannerView);
    this.mCacheTv = ViewBindings.findChildViewById(rootView, R.id.mCacheTv);
    this.mVersionTv = ViewBindings.findChildViewById(rootView, R.id.mVersionTv);
    this.mInviteRewardTv = ViewBindings.findChildViewById(rootView, R.id.mInviteRewardTv);
    this.mAccelerateRewardTv = ViewBindings.findChildViewById(rootView, R.id.mAccelerateRewardTv);
  }

  /**
   * Returns the FrameLayout that bind cast and passed in, not a new lookup.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching but with parent passed, so layout params still come from it;
    // passing attachToParent as true needs a non-null parent for the addView call that follows.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Required views are checked in the order written, and the first absent one stops the search.
   * For example, if accountPage, balance and balanceNumber exist but chargingTimes does not, id is
   * left at 2131362234 and the message names that resource.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = 2131362231;
      LinearLayout accountPage = ViewBindings.findChildViewById(rootView, id);
      if (accountPage == null) {
        break missingId;
      }

      id = 2131362232;
      LinearLayout balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = 2131362233;
      TextView balanceNumber = ViewBindings.findChildViewById(rootView, id);
      if (balanceNumber == null) {
        break missingId;
      }

      id = 2131362234;
      TextView chargingTimes = ViewBindings.findChildViewById(rootView, id);
      if (chargingTimes == null) {
        break missingId;
      }

      id = 2131362255;
      // Found as a plain View because its binding, not the view, is what gets stored; the null
      // check runs first, so the nested bind only ever receives a view that was found.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Built right after its lookup and before the remaining checks, so if a later required view
      // is missing, this nested binding is discarded along with the rest; if the nested bind
      // throws, that exception leaves this method instead of the missing-view one.
      IncludeSettingAfterLoginBinding binding_include = IncludeSettingAfterLoginBinding.bind(include);

      id = 2131362285;
      LinearLayout lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = 2131362332;
      TextView minutes = ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      id = 2131362347;
      LinearLayout rightInScreenHeader = ViewBindings.findChildViewById(rootView, id);
      if (rightInScreenHeader == null) {
        break missingId;
      }

      id = 2131362348;
      ImageView settingBack = ViewBindings.findChildViewById(rootView, id);
      if (settingBack == null) {
        break missingId;
      }

      id = 2131362378;
      MyLottieAnimationView settingLottie = ViewBindings.findChildViewById(rootView, id);
      if (settingLottie == null) {
        break missingId;
      }

      id = 2131362404;
      TextView settingNotice = ViewBindings.findChildViewById(rootView, id);
      if (settingNotice == null) {
        break missingId;
      }

      id = 2131362406;
      LinearLayout settingNoticeBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingNoticeBtn == null) {
        break missingId;
      }

      id = 2131362435;
      TextView settingItemTv = ViewBindings.findChildViewById(rootView, id);
      if (settingItemTv == null) {
        break missingId;
      }

      id = 2131362436;
      LinearLayout settingPrivacyPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacyPolicyBtn == null) {
        break missingId;
      }

      id = 2131362438;
      TextView settingPrivacyPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacyPolicyTv == null) {
        break missingId;
      }

      id = 2131362475;
      View settingTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingTitleDivider == null) {
        break missingId;
      }

      id = 2131362524;
      TextView settingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingTitleTv == null) {
        break missingId;
      }

      id = 2131362525;
      LinearLayout settingTitleTvContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingTitleTvContainer == null) {
        break missingId;
      }

      id = 2131362542;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = 2131362568;
      LinearLayout switchPage = ViewBindings.findChildViewById(rootView, id);
      if (switchPage == null) {
        break missingId;
      }

      id = 2131362575;
      FrameLayout switchSrl = ViewBindings.findChildViewById(rootView, id);
      if (switchSrl == null) {
        break missingId;
      }

      id = 2131362578;
      LinearLayout swRightInScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (swRightInScreenContainer == null) {
        break missingId;
      }

      id = 2131362637;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casts the root to FrameLayout only after every lookup, so a root of another class fails
      // here with ClassCastException; the constructor then runs its extra lookups on this same
      // root.
      return new FragmentSettingBinding((FrameLayout) rootView, accountPage, balance, balanceNumber,
          chargingTimes, binding_include, lottie, minutes, rightInScreenHeader, settingBack,
          settingLottie, settingNotice, settingNoticeBtn, settingItemTv, settingPrivacyPolicyBtn,
          settingPrivacyPolicyTv, settingTitleDivider, settingTitleTv, settingTitleTvContainer, srl,
          switchPage, switchSrl, swRightInScreenContainer, textView);
    }
    // Reached only through a break; getResourceName builds the name for the message and throws
    // Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
