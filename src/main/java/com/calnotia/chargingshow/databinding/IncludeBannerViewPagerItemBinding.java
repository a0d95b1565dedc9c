/*
 * Wraps a layout consisting of a single ImageView, exposed both as rootView and as image. inflate
 * creates it and calls bind, which checks the root for null and casts it.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class IncludeBannerViewPagerItemBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  /**
   * Same object as rootView; bind sets both from the one cast root.
   */
  @NonNull
  public final ImageView image;

  public IncludeBannerViewPagerItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBannerViewPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBannerViewPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the method can return the view itself; addView below attaches
    // it when requested, which needs a non-null parent.
    View root = inflater.inflate(2131558540, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBannerViewPagerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup: the root is the image, so this binding has no missing-view case.
    ImageView image = (ImageView) rootView;

    return new IncludeBannerViewPagerItemBinding((ImageView) rootView, image);
  }
}
