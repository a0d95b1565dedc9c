/*
 * Holds references to the views of the lock screen helper layout under its LinearLayout root, one
 * of which is an included header kept as its own IncludeHeaderBinding. The inflate overloads
 * inflate the layout and pass the root to bind. bind looks up each id in order, wraps the header
 * sub-tree, and builds the binding. If a required view is absent, it throws a NullPointerException
 * naming the first missing id.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.widget.switchbutton.SwitchButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityLockScreenHelperBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * The binding of the sub-tree found under the id header, not a view. Its own views are reached
   * through this object.
   */
  @NonNull
  public final IncludeHeaderBinding headerBinding;

  /**
   * A SmartRefreshLayout from an external library. The view with this id must be of that class, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SwitchButton switchButton;

  /**
   * Stores exactly what it is given, in the order bind passes it. No lookups happen here.
   */
  public ActivityLockScreenHelperBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull IncludeHeaderBinding headerBinding,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout contentLayout,
      @NonNull SwitchButton switchButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.headerBinding = headerBinding;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockScreenHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockScreenHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Attaching, when requested, is
    // done with addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lock_screen_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockScreenHelperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.header;
      // Found as a plain View because only the header sub-tree's root is needed. The local is
      // named headerBinding, but the id the layout must contain is header.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Wrapping happens before refreshLayout and the later ids are checked.
      IncludeHeaderBinding binding_headerBinding = IncludeHeaderBinding.bind(headerBinding);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityLockScreenHelperBinding((LinearLayout) rootView, titleText,
          binding_headerBinding, refreshLayout, contentLayout, switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
