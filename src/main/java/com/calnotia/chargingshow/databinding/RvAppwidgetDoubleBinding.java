/*
 * Gives typed access to an inflated rv_appwidget_double layout: a root ConstraintLayout, two
 * AppWidgetListItemView children item_two and item_three, and two ImageViews three_img and
 * three_img2. There is no item_one field, so lookups begin at item_two. Both inflate overloads
 * finish in bind, which resolves the four children in declaration order. It constructs the binding
 * only when every child is found. Otherwise it throws a NullPointerException naming the first id
 * it could not find.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.ui.appwidget.widget.AppWidgetListItemView;

public final class RvAppwidgetDoubleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppWidgetListItemView itemTwo;

  @NonNull
  public final AppWidgetListItemView itemThree;

  @NonNull
  public final ImageView threeImg;

  @NonNull
  public final ImageView threeImg2;

  public RvAppwidgetDoubleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppWidgetListItemView itemTwo, @NonNull AppWidgetListItemView itemThree,
      @NonNull ImageView threeImg, @NonNull ImageView threeImg2) {
    this.rootView = rootView;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.threeImg = threeImg;
    this.threeImg2 = threeImg2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvAppwidgetDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root is neither attached nor given
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvAppwidgetDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attachToRoot is false; addView below
    // attaches the root and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_appwidget_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvAppwidgetDoubleBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    // A null lookup breaks out with id holding that view's id; for example, if both items and
    // three_img resolve but three_img2 does not, id is R.id.three_img2 when the message is built.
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

      id = R.id.three_img;
      ImageView threeImg = ViewBindings.findChildViewById(rootView, id);
      if (threeImg == null) {
        break missingId;
      }

      id = R.id.three_img2;
      ImageView threeImg2 = ViewBindings.findChildViewById(rootView, id);
      if (threeImg2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new RvAppwidgetDoubleBinding((ConstraintLayout) rootView, itemTwo, itemThree,
          threeImg, threeImg2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
