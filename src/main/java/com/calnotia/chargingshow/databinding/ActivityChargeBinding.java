/*
 * Binds the views of the activity_charge layout to typed fields. inflate builds the view tree and
 * hands it to bind. bind looks up each child by its id and either returns a binding holding all of
 * them or throws when one is missing. The private constructor is reached only from bind.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.widget.animPreview.AnimVideoPreviewView;

public final class ActivityChargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mAnimWallpaper;

  @NonNull
  public final ImageView mCloseIv;

  @NonNull
  public final TextView mLocalChargeTv;

  @NonNull
  public final LottieAnimationView mLottieViewMain;

  @NonNull
  public final LottieAnimationView mLottieViewNum1;

  @NonNull
  public final LottieAnimationView mLottieViewNum2;

  @NonNull
  public final View mTouchView;

  @NonNull
  public final AnimVideoPreviewView mVideoView;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final RelativeLayout mWebViewLl;

  @NonNull
  public final FrameLayout mAnimContainer;

  @NonNull
  public final FrameLayout mLocalChargeFl;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, which is what lets each
   * field be marked NonNull.
   */
  private ActivityChargeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mAnimWallpaper,
      @NonNull ImageView mCloseIv, @NonNull TextView mLocalChargeTv,
      @NonNull LottieAnimationView mLottieViewMain, @NonNull LottieAnimationView mLottieViewNum1,
      @NonNull LottieAnimationView mLottieViewNum2, @NonNull View mTouchView,
      @NonNull AnimVideoPreviewView mVideoView, @NonNull WebView mWebView,
      @NonNull RelativeLayout mWebViewLl, @NonNull FrameLayout mAnimContainer,
      @NonNull FrameLayout mLocalChargeFl) {
    this.rootView = rootView;
    this.mAnimWallpaper = mAnimWallpaper;
    this.mCloseIv = mCloseIv;
    this.mLocalChargeTv = mLocalChargeTv;
    this.mLottieViewMain = mLottieViewMain;
    this.mLottieViewNum1 = mLottieViewNum1;
    this.mLottieViewNum2 = mLottieViewNum2;
    this.mTouchView = mTouchView;
    this.mVideoView = mVideoView;
    this.mWebView = mWebView;
    this.mWebViewLl = mWebViewLl;
    this.mAnimContainer = mAnimContainer;
    this.mLocalChargeFl = mLocalChargeFl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand afterwards, so bind
    // always receives the layout root itself. Passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id it was
    // looking for, so the code after the block can name exactly which view is missing. For
    // example, if m_close_iv is absent, id is R.id.m_close_iv when the break happens.
    missingId: {
      id = R.id.m_anim_wallpaper;
      ImageView mAnimWallpaper = rootView.findViewById(id);
      if (mAnimWallpaper == null) {
        break missingId;
      }

      id = R.id.m_close_iv;
      ImageView mCloseIv = rootView.findViewById(id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_local_charge_tv;
      TextView mLocalChargeTv = rootView.findViewById(id);
      if (mLocalChargeTv == null) {
        break missingId;
      }

      id = R.id.m_lottieView_main;
      LottieAnimationView mLottieViewMain = rootView.findViewById(id);
      if (mLottieViewMain == null) {
        break missingId;
      }

      id = R.id.m_lottieView_num1;
      LottieAnimationView mLottieViewNum1 = rootView.findViewById(id);
      if (mLottieViewNum1 == null) {
        break missingId;
      }

      id = R.id.m_lottieView_num2;
      LottieAnimationView mLottieViewNum2 = rootView.findViewById(id);
      if (mLottieViewNum2 == null) {
        break missingId;
      }

      id = R.id.m_touch_view;
      View mTouchView = rootView.findViewById(id);
      if (mTouchView == null) {
        break missingId;
      }

      id = R.id.m_video_view;
      AnimVideoPreviewView mVideoView = rootView.findViewById(id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.m_web_view;
      WebView mWebView = rootView.findViewById(id);
      if (mWebView == null) {
        break missingId;
      }

      // mWebViewLl is not looked up: it is the root view cast to RelativeLayout, so it and
      // getRoot() return the same object. A root of another type throws ClassCastException here.
      RelativeLayout mWebViewLl = (RelativeLayout) rootView;

      id = R.id.m_anim_container;
      FrameLayout mAnimContainer = rootView.findViewById(id);
      if (mAnimContainer == null) {
        break missingId;
      }

      id = R.id.m_local_charge_fl;
      FrameLayout mLocalChargeFl = rootView.findViewById(id);
      if (mLocalChargeFl == null) {
        break missingId;
      }

      // Reached only when all eleven findViewById lookups found a view.
      return new ActivityChargeBinding((RelativeLayout) rootView, mAnimWallpaper, mCloseIv,
          mLocalChargeTv, mLottieViewMain, mLottieViewNum1, mLottieViewNum2, mTouchView, mVideoView,
          mWebView, mWebViewLl, mAnimContainer, mLocalChargeFl);
    }
    // getResourceName turns the numeric id into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
