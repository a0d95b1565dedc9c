/*
 * Binds a layout whose RelativeLayout root holds a FrameLayout, an ImageView and a view named mask
 * that is typed only as View. inflate builds the layout and hands it to bind. bind looks up the
 * three children in order and throws NullPointerException naming the first ID it cannot find.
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

public final class LayoutAnimationShowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed only as View, so bind accepts a view of any class under this ID.
   */
  @NonNull
  public final View mask;

  public LayoutAnimationShowBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutAnimationShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimationShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is left to the flag, which needs a
    // non-null parent when true.
    View root = inflater.inflate(2131558561, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimationShowBinding bind(@NonNull View rootView) {
    int id;
    // The first missing child breaks out with id naming it, and later children are not searched.
    // For example, a missing imageView means mask is never looked up.
    missingId: {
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

      // The root is cast to RelativeLayout only once all three children exist.
      return new LayoutAnimationShowBinding((RelativeLayout) rootView, background, imageView, mask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
