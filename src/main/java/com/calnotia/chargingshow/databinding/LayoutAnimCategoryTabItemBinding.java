/*
 * Binds a tab item layout that consists of a single TextView serving as both root and title. The
 * inflate overloads inflate and optionally attach the layout, then bind casts the root without any
 * child lookup.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LayoutAnimCategoryTabItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView titleText;

  public LayoutAnimCategoryTabItemBinding(@NonNull TextView rootView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnimCategoryTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimCategoryTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558553, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimCategoryTabItemBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds, so without this check the binding would hold null
    // fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root view is itself the bound text view.
    TextView titleText = (TextView) rootView;
    // rootView and titleText are the same object, so setting text through either field changes the
    // one view.
    return new LayoutAnimCategoryTabItemBinding(titleText, titleText);
  }
}
