/*
 * Gives typed access to an inflated rv_appwidget_three_small layout: a root ConstraintLayout
 * holding three AppWidgetListItemView children, item_two, item_three and item_four. There is no
 * item_one field. Both inflate overloads inflate the layout and delegate to bind, which resolves
 * the three items in that order. It constructs the binding only when all three are present, and
 * otherwise throws a NullPointerException naming the first id that could not be found.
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

public final class RvAppwidgetThreeSmallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppWidgetListItemView itemTwo;

  @NonNull
  public final AppWidgetListItemView itemThree;

  @NonNull
  public final AppWidgetListItemView itemFour;

  public RvAppwidgetThreeSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppWidgetListItemView itemTwo, @NonNull AppWidgetListItemView itemThree,
      @NonNull AppWidgetListItemView itemFour) {
    this.rootView = rootView;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvAppwidgetThreeSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvAppwidgetThreeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; addView below does the
    // attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_appwidget_three_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvAppwidgetThreeSmallBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    // Each null result breaks out with id holding the failed id; for example, if item_two resolves
    // but item_three does not, id is R.id.item_three and item_four is never looked up.
    missingId: {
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

      id = R.id.item_four;
      AppWidgetListItemView itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new RvAppwidgetThreeSmallBinding((ConstraintLayout) rootView, itemTwo, itemThree,
          itemFour);
    }
    // The failing numeric id is turned into its resource name so the exception text shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
