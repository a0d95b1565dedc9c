/*
 * Gives typed access to an inflated rv_appwidget_big_left layout: a root ConstraintLayout holding
 * three AppWidgetListItemView children named item_one, item_two and item_three. Each inflate path
 * ends in bind, which can also be called on an already inflated view. bind finds the three items
 * in that order and constructs the binding only when every one is present. Otherwise it throws a
 * NullPointerException with the resource name of the first id that was not found.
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

public final class RvAppwidgetBigLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppWidgetListItemView itemOne;

  @NonNull
  public final AppWidgetListItemView itemTwo;

  @NonNull
  public final AppWidgetListItemView itemThree;

  public RvAppwidgetBigLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppWidgetListItemView itemOne, @NonNull AppWidgetListItemView itemTwo,
      @NonNull AppWidgetListItemView itemThree) {
    this.rootView = rootView;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvAppwidgetBigLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvAppwidgetBigLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent only shapes the root's layout params; the addView
    // below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_appwidget_big_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvAppwidgetBigLeftBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    // Lookups stop at the first failure, leaving id set to that view's id; for example, if
    // item_one exists but item_two does not, id is R.id.item_two and item_three is never searched.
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

      id = R.id.item_three;
      AppWidgetListItemView itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new RvAppwidgetBigLeftBinding((ConstraintLayout) rootView, itemOne, itemTwo,
          itemThree);
    }
    // The numeric id is converted to its resource name so the exception identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
