/*
 * Holds typed references for a layout with a RelativeLayout root and three required children: a
 * FrameLayout, an ImageView and a view typed only as View. Both inflate overloads and bind follow
 * one route: inflate, optionally attach, then look up each child in a fixed order and throw at the
 * first one absent.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutChargingWallpaperShowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageView imageView;

  /**
   * Looked up as a plain View, so its concrete class is never checked.
   */
  @NonNull
  public final View mask;

  public LayoutChargingWallpaperShowBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout background, @NonNull ImageView imageView, @NonNull View mask) {
    this.rootView = rootView;
    this.background = background;
    this.imageView = imageView;
    this.mask = mask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChargingWallpaperShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChargingWallpaperShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout parameters but not attached by the inflater; the flag
    // below decides that.
    View root = inflater.inflate(2131558565, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChargingWallpaperShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searching begins with background. For example, if background exists but imageView does
      // not, id holds imageView's ID at the break and mask is never searched.
      id = 2131362267;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = 2131362348;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362621;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three children were found.
      return new LayoutChargingWallpaperShowBinding((RelativeLayout) rootView, background, imageView,
          mask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
