/*
 * Binds a layout whose LinearLayout root carries two text views found by ID. bind searches for
 * them in order and throws, naming the first one missing. The powerTv field is never looked up: it
 * is the root itself, obtained by a cast.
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

public final class LayoutChargeingPowerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView powerTextTv;

  /**
   * The same object as rootView, taken from the root cast rather than from an ID lookup.
   */
  @NonNull
  public final LinearLayout powerTv;

  @NonNull
  public final TextView powerTv1;

  public LayoutChargeingPowerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView powerTextTv, @NonNull LinearLayout powerTv, @NonNull TextView powerTv1) {
    this.rootView = rootView;
    this.powerTextTv = powerTextTv;
    this.powerTv = powerTv;
    this.powerTv1 = powerTv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChargeingPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChargeingPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout parameters only; a true attachToParent requires that
    // parent to be non-null.
    View root = inflater.inflate(2131558564, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChargeingPowerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // powerTextTv is searched first, so if both text views are absent the message names this ID.
      id = 2131362339;
      TextView powerTextTv = ViewBindings.findChildViewById(rootView, id);
      if (powerTextTv == null) {
        break missingId;
      }

      // The root layout itself is the power container
      LinearLayout powerTv = (LinearLayout) rootView;

      // By this point the root cast above has succeeded, so a root of the wrong type fails before
      // powerTv1 is searched; id is reassigned so that a missing powerTv1 is the one reported.
      id = 2131362341;
      TextView powerTv1 = ViewBindings.findChildViewById(rootView, id);
      if (powerTv1 == null) {
        break missingId;
      }

      // Both rootView and powerTv receive the same LinearLayout.
      return new LayoutChargeingPowerBinding((LinearLayout) rootView, powerTextTv, powerTv, powerTv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
