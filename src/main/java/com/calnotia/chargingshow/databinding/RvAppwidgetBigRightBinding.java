/*
 * Gives typed access to an inflated rv_appwidget_big_right layout: a root ConstraintLayout and
 * three AppWidgetListItemView children, item_one, item_two and item_three. The inflate overloads
 * inflate the layout and delegate to bind, which also serves callers holding an existing view.
 * bind searches for the three items in order and only builds the binding when all of them resolve.
 * A missing one triggers a NullPointerException naming the first id that failed.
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

public final class RvAppwidgetBigRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppWidgetListItemView itemOne;

  @NonNull
  public final AppWidgetListItemView itemTwo;

  @NonNull
  public final AppWidgetListItemView itemThree;

  public RvAppwidgetBigRightBinding(@NonNull ConstraintLayout rootView,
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
  public static RvAppwidgetBigRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvAppwidgetBigRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent contributes only layout params; attaching is done by
    // addView, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_appwidget_big_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvAppwidgetBigRightBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    // When a lookup returns null, the break leaves id at that view's id; if item_one and item_two
    // resolve but item_three does not, id is R.id.item_three for the message below.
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

      // This cast throws ClassCastException if the layout's root is anything other than a
      // ConstraintLayout.
      return new RvAppwidgetBigRightBinding((ConstraintLayout) rootView, itemOne, itemTwo,
          itemThree);
    }
    // getResourceName yields the readable name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
