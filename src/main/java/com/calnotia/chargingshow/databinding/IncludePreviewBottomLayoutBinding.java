/*
 * Wraps include_preview_bottom_layout, exposing its root LinearLayout with the back and set
 * buttons as fields. The one-argument inflate delegates with no parent, the three-argument one
 * inflates and optionally attaches, and both hand the root to bind, which throws a
 * NullPointerException naming the missing ID rather than returning a partial binding.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnotia.chargingshow.R;

public final class IncludePreviewBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button mBackBtn;

  @NonNull
  public final Button mSetBtn;

  private IncludePreviewBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button mBackBtn, @NonNull Button mSetBtn) {
    this.rootView = rootView;
    this.mBackBtn = mBackBtn;
    this.mSetBtn = mSetBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePreviewBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePreviewBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take the parent's layout
    // parameters, and addView then attaches it only on request, so a true flag attaches the root
    // once.
    View root = inflater.inflate(R.layout.include_preview_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePreviewBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m_backBtn;
      Button mBackBtn = rootView.findViewById(id);
      if (mBackBtn == null) {
        break missingId;
      }

      id = R.id.m_setBtn;
      Button mSetBtn = rootView.findViewById(id);
      if (mSetBtn == null) {
        break missingId;
      }

      // The cast assumes the passed view is a LinearLayout; any other root type raises a
      // ClassCastException here, after both buttons were found.
      return new IncludePreviewBottomLayoutBinding((LinearLayout) rootView, mBackBtn, mSetBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
