/*
 * Inflates a LinearLayout holding two TextViews and keeps references to the root and both texts.
 * inflate leads to bind, which finds the left text first and the right text second; the first one
 * missing is named in a NullPointerException and no binding is built.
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

public final class IncludeBottomBtnLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  public IncludeBottomBtnLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView leftText, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBottomBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBottomBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root, which bind needs;
    // attaching happens below.
    View root = inflater.inflate(2131558542, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBottomBtnLayoutBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the id of the first missing one is reported.
    int id;
    // If the left text is missing, id is left at the first value and the right text is never
    // searched; if only the right is missing, id holds the second value.
    missingId: {
      id = 2131362278;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = 2131362556;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new IncludeBottomBtnLayoutBinding((LinearLayout) rootView, leftText, rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
