/*
 * Gives typed access to an inflated rv_appwidget_medium_left layout: a root ConstraintLayout with
 * two AppWidgetListItemView children, item_one and item_two. Both inflate overloads inflate the
 * layout and pass its root to bind, which a caller may also invoke on an existing view. bind
 * resolves item_one and then item_two, and returns a binding only if both are found. Otherwise it
 * throws a NullPointerException carrying the first missing id's resource name.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.ui.appwidget.widget.AppWidgetListItemView;

public final class RvAppwidgetMediumLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppWidgetListItemView itemOne;

  @NonNull
  public final AppWidgetListItemView itemTwo;

  public RvAppwidgetMediumLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppWidgetListItemView itemOne, @NonNull AppWidgetListItemView itemTwo) {
    this.rootView = rootView;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvAppwidgetMediumLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvAppwidgetMediumLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only provides layout params; attaching happens via
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_appwidget_medium_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvAppwidgetMediumLeftBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    // If item_one is found but item_two is not, the break leaves id equal to R.id.item_two, and
    // that name appears in the exception below.
    missingId: {
      id = R.id.item_one;
      AppWidgetListItemView itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.item_two;
      AppWidgetListItemView itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
      return new RvAppwidgetMediumLeftBinding((ConstraintLayout) rootView, itemOne, itemTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
