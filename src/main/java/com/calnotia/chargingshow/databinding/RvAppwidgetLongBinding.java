/*
 * Binds the rv_appwidget_long layout, whose root is itself an AppWidgetListItemView, so rootView
 * and itemView are one and the same object. bind looks up no children; it rejects a null root and
 * casts it.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.ui.appwidget.widget.AppWidgetListItemView;

public final class RvAppwidgetLongBinding implements ViewBinding {
  @NonNull
  public final AppWidgetListItemView rootView;

  @NonNull
  public final AppWidgetListItemView itemView;

  public RvAppwidgetLongBinding(@NonNull AppWidgetListItemView rootView,
      @NonNull AppWidgetListItemView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public AppWidgetListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvAppwidgetLongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvAppwidgetLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent; attaching is done by addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.rv_appwidget_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvAppwidgetLongBinding bind(@NonNull View rootView) {
    // Because a cast of null succeeds, this check is what stops a null root from producing a
    // binding with two null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an AppWidgetListItemView, otherwise this cast throws ClassCastException.
    AppWidgetListItemView itemView = (AppWidgetListItemView) rootView;

    return new RvAppwidgetLongBinding((AppWidgetListItemView) rootView, itemView);
  }
}
