/*
 * Gives typed access to an inflated rv_appwidget_medium_right layout: a root ConstraintLayout
 * containing two AppWidgetListItemView children, item_one and item_two. Each inflate overload ends
 * in bind, which can also wrap a view the caller already inflated. bind looks up item_one first
 * and item_two second, and builds the binding only when both exist. A missing child causes a
 * NullPointerException that names the first id not found.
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

public final class RvAppwidgetMediumRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppWidgetListItemView itemOne;

  @NonNull
  public final AppWidgetListItemView itemTwo;

  public RvAppwidgetMediumRightBinding(@NonNull ConstraintLayout rootView,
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
  public static RvAppwidgetMediumRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvAppwidgetMediumRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params because attachToRoot is false; addView
    // performs the attach and fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_appwidget_medium_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvAppwidgetMediumRightBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out with id still set to that view's id; a missing item_one is
    // reported before item_two is ever searched.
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

      // This cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new RvAppwidgetMediumRightBinding((ConstraintLayout) rootView, itemOne, itemTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
