/*
 * Wraps the ad_native_view_group layout, whose root is a LinearLayout and which has no child views
 * to look up. inflate builds the layout and calls bind, which checks the root for null and casts
 * it, so adContainer and rootView end up as the same object.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnotia.chargingshow.R;

public final class AdNativeViewGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  public AdNativeViewGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent only to derive layout parameters; the root is added to parent only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ad_native_view_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeViewGroupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout adContainer = (LinearLayout) rootView;

    return new AdNativeViewGroupBinding((LinearLayout) rootView, adContainer);
  }
}
