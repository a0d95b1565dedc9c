/*
 * Finds each view of activity_anim_wallpaper_preview by id and holds it in a final field, so
 * screens reach views without their own lookups. bind is the entry point that checks the ids. Both
 * inflate overloads inflate the layout and then call bind. The bottom bar is an included layout,
 * wrapped in its own binding. A missing id ends bind with an exception that names that id.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView;
import com.calnotia.chargingshow.widget.wallpaper.OffsetImageView;
import com.calnotia.chargingshow.widget.widget.PreviewProgressLayout;

/**
 * Binds activity_anim_wallpaper_preview: the wallpaper backgrounds and animation, the charging
 * animation group, the lock clock, the launcher hint animations, the preview progress and the
 * included bottom bar.
 */
public final class ActivityAnimWallpaperPreviewBinding implements ViewBinding {
  /**
   * The layout's root. bind casts it to FrameLayout, so the root element must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final OffsetImageView mBackgroundOffsetIv;

  @NonNull
  public final ImageView mBackgroundIv;

  @NonNull
  public final MyLottieAnimationView mWallpaperLottieView;

  @NonNull
  public final FrameLayout mAnimGroup;

  @NonNull
  public final FrameLayout mTimeFl;

  @NonNull
  public final TextView mTimeTv;

  @NonNull
  public final TextView mDateTv;

  @NonNull
  public final TextView mWeekTv;

  @NonNull
  public final MyLottieAnimationView mChargingTipLv;

  @NonNull
  public final FrameLayout mLauncherIconFl;

  @NonNull
  public final MyLottieAnimationView mLauncherIcon;

  @NonNull
  public final MyLottieAnimationView mLauncherHand;

  @NonNull
  public final View mTouchView;

  @NonNull
  public final PreviewProgressLayout mProgressLayout;

  @NonNull
  public final MyLottieAnimationView mLottieLoadingView;

  /**
   * Holds a nested binding, not a View. Its root is the included view found under R.id.mBottomBar.
   */
  @NonNull
  public final IncludeAnimationBottomBarBinding mBottomBar;

  /**
   * Only stores views that are already found; bind is the path that checks they exist.
   */
  public ActivityAnimWallpaperPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull OffsetImageView mBackgroundOffsetIv,
      @NonNull ImageView mBackgroundIv,
      @NonNull MyLottieAnimationView mWallpaperLottieView,
      @NonNull FrameLayout mAnimGroup,
      @NonNull FrameLayout mTimeFl,
      @NonNull TextView mTimeTv,
      @NonNull TextView mDateTv,
      @NonNull TextView mWeekTv,
      @NonNull MyLottieAnimationView mChargingTipLv,
      @NonNull FrameLayout mLauncherIconFl,
      @NonNull MyLottieAnimationView mLauncherIcon,
      @NonNull MyLottieAnimationView mLauncherHand,
      @NonNull View mTouchView,
      @NonNull PreviewProgressLayout mProgressLayout,
      @NonNull MyLottieAnimationView mLottieLoadingView,
      @NonNull IncludeAnimationBottomBarBinding mBottomBar) {
    this.rootView = rootView;
    this.mBackgroundOffsetIv = mBackgroundOffsetIv;
    this.mBackgroundIv = mBackgroundIv;
    this.mWallpaperLottieView = mWallpaperLottieView;
    this.mAnimGroup = mAnimGroup;
    this.mTimeFl = mTimeFl;
    this.mTimeTv = mTimeTv;
    this.mDateTv = mDateTv;
    this.mWeekTv = mWeekTv;
    this.mChargingTipLv = mChargingTipLv;
    this.mLauncherIconFl = mLauncherIconFl;
    this.mLauncherIcon = mLauncherIcon;
    this.mLauncherHand = mLauncherHand;
    this.mTouchView = mTouchView;
    this.mProgressLayout = mProgressLayout;
    this.mLottieLoadingView = mLottieLoadingView;
    this.mBottomBar = mBottomBar;
  }

  /**
   * Returns the root held by this binding, which is what a screen passes to setContentView or
   * returns as its view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_* attributes have nothing to resolve against and are not
   * applied.
   */
  @NonNull
  public static ActivityAnimWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnimWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so its layout params are built, but attaches separately, so the
    // result is the layout's root rather than parent.
    View root = inflater.inflate(R.layout.activity_anim_wallpaper_preview, parent, false);
    if (attachToParent) {
      // attachToParent = true needs a non-null parent; with a null parent this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnimWallpaperPreviewBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Labeled block: each break skips the return and falls through to the throw below.
    missingId: {
      // The checks run one by one, and the first missing id stops the search, so each failure
      // reports only one missing view.
      id = R.id.mBackgroundOffsetIv;
      // Looks below rootView for the id; a null result sends control to the throw.
      OffsetImageView mBackgroundOffsetIv = ViewBindings.findChildViewById(rootView, id);
      if (mBackgroundOffsetIv == null) {
        break missingId;
      }

      id = R.id.mBackgroundIv;
      ImageView mBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (mBackgroundIv == null) {
        break missingId;
      }

      id = R.id.mWallpaperLottieView;
      MyLottieAnimationView mWallpaperLottieView = ViewBindings.findChildViewById(rootView, id);
      if (mWallpaperLottieView == null) {
        break missingId;
      }

      id = R.id.mAnimGroup;
      FrameLayout mAnimGroup = ViewBindings.findChildViewById(rootView, id);
      if (mAnimGroup == null) {
        break missingId;
      }

      id = R.id.mTimeFl;
      FrameLayout mTimeFl = ViewBindings.findChildViewById(rootView, id);
      if (mTimeFl == null) {
        break missingId;
      }

      id = R.id.mTimeTv;
      TextView mTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mTimeTv == null) {
        break missingId;
      }

      id = R.id.mDateTv;
      TextView mDateTv = ViewBindings.findChildViewById(rootView, id);
      if (mDateTv == null) {
        break missingId;
      }

      id = R.id.mWeekTv;
      TextView mWeekTv = ViewBindings.findChildViewById(rootView, id);
      if (mWeekTv == null) {
        break missingId;
      }

      id = R.id.mChargingTipLv;
      MyLottieAnimationView mChargingTipLv = ViewBindings.findChildViewById(rootView, id);
      if (mChargingTipLv == null) {
        break missingId;
      }

      id = R.id.mLauncherIconFl;
      FrameLayout mLauncherIconFl = ViewBindings.findChildViewById(rootView, id);
      if (mLauncherIconFl == null) {
        break missingId;
      }

      id = R.id.mLauncherIcon;
      MyLottieAnimationView mLauncherIcon = ViewBindings.findChildViewById(rootView, id);
      if (mLauncherIcon == null) {
        break missingId;
      }

      id = R.id.mLauncherHand;
      MyLottieAnimationView mLauncherHand = ViewBindings.findChildViewById(rootView, id);
      if (mLauncherHand == null) {
        break missingId;
      }

      id = R.id.mTouchView;
      View mTouchView = ViewBindings.findChildViewById(rootView, id);
      if (mTouchView == null) {
        break missingId;
      }

      id = R.id.mProgressLayout;
      PreviewProgressLayout mProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (mProgressLayout == null) {
        break missingId;
      }

      id = R.id.mLottieLoadingView;
      MyLottieAnimationView mLottieLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (mLottieLoadingView == null) {
        break missingId;
      }

      id = R.id.mBottomBar;
      // Found as a plain View because it is the root of an included layout; its typed binding is
      // made next.
      View mBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (mBottomBar == null) {
        break missingId;
      }
      // Wraps the included root in its own binding before the outer binding is built.
      IncludeAnimationBottomBarBinding binding_mBottomBar = IncludeAnimationBottomBarBinding.bind(mBottomBar);

      // The cast is unchecked: a root that is not a FrameLayout throws ClassCastException here,
      // after every id has been found.
      return new ActivityAnimWallpaperPreviewBinding((FrameLayout) rootView, mBackgroundOffsetIv, mBackgroundIv, mWallpaperLottieView, mAnimGroup, mTimeFl, mTimeTv, mDateTv, mWeekTv, mChargingTipLv, mLauncherIconFl, mLauncherIcon, mLauncherHand, mTouchView, mProgressLayout, mLottieLoadingView, binding_mBottomBar);
    }
    // Turns the numeric id into its full resource name, in the form package:id/name, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this line means one of the breaks above ran, so the message always names a real
    // missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
