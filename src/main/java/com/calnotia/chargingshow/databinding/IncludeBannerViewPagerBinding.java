/*
 * Wraps a layout whose only tracked view is its BannerViewPager root, so there are no children to
 * look up. inflate builds the tree and bind casts the root into a new binding.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zhpan.bannerview.BannerViewPager;

public final class IncludeBannerViewPagerBinding implements ViewBinding {
  @NonNull
  public final BannerViewPager rootView;

  public IncludeBannerViewPagerBinding(@NonNull BannerViewPager rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BannerViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBannerViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBannerViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558539, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBannerViewPagerBinding bind(@NonNull View rootView) {
    // Guards the annotated non-null parameter at run time; the message names the argument instead
    // of a view id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a BannerViewPager.
    return new IncludeBannerViewPagerBinding((BannerViewPager) rootView);
  }
}
