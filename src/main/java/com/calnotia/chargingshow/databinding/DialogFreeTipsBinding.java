/*
 * Inflates a small dialog layout with a FrameLayout root and captures its image view and Material
 * confirm button. bind requires both views and throws, naming whichever is missing first. The
 * inflate overloads only create the tree and delegate to bind.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class DialogFreeTipsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MaterialButton confirmButton;

  public DialogFreeTipsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconView, @NonNull MaterialButton confirmButton) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558495, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon and the button are looked up independently. If both are missing, only the icon's
      // ID is reported because the search stops at the first gap.
      id = 2131362348;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362356;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new DialogFreeTipsBinding((FrameLayout) rootView, iconView, confirmButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message says which view was expected rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
