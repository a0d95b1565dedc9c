/*
 * Binds a RelativeLayout-rooted screen holding a close image, three Lottie animation views and a
 * touch view, giving typed references in place of repeated findViewById calls. Callers either
 * inflate the layout here or pass an already inflated root to bind. Both paths end in bind, which
 * resolves every child once and throws if one is absent. The resulting object keeps these
 * references together with the root for the life of the view hierarchy.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calnotia.chargingshow.R;

public final class LayoutAnimationShowJsonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mCloseIv;

  @NonNull
  public final LottieAnimationView mLottieViewMain;

  @NonNull
  public final LottieAnimationView mLottieViewNum1;

  @NonNull
  public final LottieAnimationView mLottieViewNum2;

  @NonNull
  public final View mTouchView;

  @NonNull
  public final RelativeLayout mWebViewLl;

  /**
   * Private, so every instance comes from bind, which has already checked each child for null.
   */
  private LayoutAnimationShowJsonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mCloseIv, @NonNull LottieAnimationView mLottieViewMain,
      @NonNull LottieAnimationView mLottieViewNum1, @NonNull LottieAnimationView mLottieViewNum2,
      @NonNull View mTouchView, @NonNull RelativeLayout mWebViewLl) {
    this.rootView = rootView;
    this.mCloseIv = mCloseIv;
    this.mLottieViewMain = mLottieViewMain;
    this.mLottieViewNum1 = mLottieViewNum1;
    this.mLottieViewNum2 = mLottieViewNum2;
    this.mTouchView = mTouchView;
    this.mWebViewLl = mWebViewLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnimationShowJsonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimationShowJsonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent produce layout params without
    // attaching. Attaching is then done by hand, so attachToParent true needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_animation_show_json, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimationShowJsonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before the null check, so a break leaves id holding the
    // first missing view. The checks run in a fixed order, so that view is reported even when
    // several are absent.
    missingId: {
      id = R.id.mCloseIv;
      ImageView mCloseIv = rootView.findViewById(id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.mLottieViewMain;
      LottieAnimationView mLottieViewMain = rootView.findViewById(id);
      if (mLottieViewMain == null) {
        break missingId;
      }

      id = R.id.mLottieViewNum1;
      LottieAnimationView mLottieViewNum1 = rootView.findViewById(id);
      if (mLottieViewNum1 == null) {
        break missingId;
      }

      id = R.id.mLottieViewNum2;
      LottieAnimationView mLottieViewNum2 = rootView.findViewById(id);
      if (mLottieViewNum2 == null) {
        break missingId;
      }

      id = R.id.mTouchView;
      View mTouchView = rootView.findViewById(id);
      if (mTouchView == null) {
        break missingId;
      }

      id = R.id.mWebViewLl;
      // This field is the root view itself, cast and not looked up, so it cannot be missing and
      // has no null check.
      RelativeLayout mWebViewLl = (RelativeLayout) rootView;

      // Casting the root throws ClassCastException if the layout's root is not a RelativeLayout.
      return new LayoutAnimationShowJsonBinding((RelativeLayout) rootView, mCloseIv,
          mLottieViewMain, mLottieViewNum1, mLottieViewNum2, mTouchView, mWebViewLl);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name,
    // in package:type/entry form, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
