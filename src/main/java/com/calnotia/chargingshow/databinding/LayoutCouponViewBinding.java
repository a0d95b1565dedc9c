/*
 * Binds a layout that is a single TextView, so nothing is searched by ID. bind null-checks and
 * casts the root, then stores that one TextView as both rootView and couponTv.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LayoutCouponViewBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final TextView couponTv;

  public LayoutCouponViewBinding(@NonNull TextView rootView, @NonNull TextView couponTv) {
    this.rootView = rootView;
    this.couponTv = couponTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558566, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponViewBinding bind(@NonNull View rootView) {
    // A null root fails immediately with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException here.
    TextView couponTv = (TextView) rootView;

    return new LayoutCouponViewBinding(couponTv, couponTv);
  }
}
