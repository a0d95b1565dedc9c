/*
 * Binds the rv_animtaion_adaptive_banner_ad_layout layout, whose root FrameLayout is itself the ad
 * container, so rootView and adContainer refer to the same object. bind performs no child lookup;
 * it only checks the root for null and casts it.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnotia.chargingshow.R;

public final class RvAnimtaionAdaptiveBannerAdLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  public RvAnimtaionAdaptiveBannerAdLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvAnimtaionAdaptiveBannerAdLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvAnimtaionAdaptiveBannerAdLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment, when requested, happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_animtaion_adaptive_banner_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvAnimtaionAdaptiveBannerAdLayoutBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a binding
    // whose fields are both null instead of failing here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout or this cast throws ClassCastException.
    FrameLayout adContainer = (FrameLayout) rootView;

    return new RvAnimtaionAdaptiveBannerAdLayoutBinding((FrameLayout) rootView, adContainer);
  }
}
