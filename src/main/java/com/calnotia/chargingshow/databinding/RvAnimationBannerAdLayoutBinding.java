/*
 * Binds the rv_animation_banner_ad_layout layout, a FrameLayout root holding one included
 * view-pager section. Both inflate overloads end in bind, which finds the included view by ID and
 * wraps it in IncludeBannerViewPagerBinding, so the exposed field is a nested binding rather than
 * a View, and a missing include makes bind throw instead of returning.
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

public final class RvAnimationBannerAdLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IncludeBannerViewPagerBinding mBannerViewPager;

  private RvAnimationBannerAdLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeBannerViewPagerBinding mBannerViewPager) {
    this.rootView = rootView;
    this.mBannerViewPager = mBannerViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvAnimationBannerAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvAnimationBannerAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout params; attachment happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_animation_banner_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvAnimationBannerAdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block with id still set to its ID, so the exception
    // reports that view's resource name.
    missingId: {
      id = R.id.mBannerViewPager;
      View mBannerViewPager = rootView.findViewById(id);
      if (mBannerViewPager == null) {
        break missingId;
      }
      IncludeBannerViewPagerBinding binding_mBannerViewPager = IncludeBannerViewPagerBinding.bind(mBannerViewPager);

      // The cast assumes the layout root is a FrameLayout and throws ClassCastException otherwise.
      return new RvAnimationBannerAdLayoutBinding((FrameLayout) rootView, binding_mBannerViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
