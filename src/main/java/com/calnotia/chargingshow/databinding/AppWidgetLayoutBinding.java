/*
 * Binds the app_widget_layout layout, a RelativeLayout root with one required descendant,
 * icon_plug. inflate builds the layout and passes the root to bind, which looks up the icon and
 * either constructs the binding or throws a NullPointerException naming the missing id.
 * widgetLayout is not a separate view: it refers to the root itself.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;

public final class AppWidgetLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconPlug;

  @NonNull
  public final RelativeLayout widgetLayout;

  public AppWidgetLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconPlug,
      @NonNull RelativeLayout widgetLayout) {
    this.rootView = rootView;
    this.iconPlug = iconPlug;
    this.widgetLayout = widgetLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout parameters here. It receives the root through
    // addView when attachToParent is true, and must not be null in that case.
    View root = inflater.inflate(R.layout.app_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon_plug;
      ImageView iconPlug = ViewBindings.findChildViewById(rootView, id);
      if (iconPlug == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout widgetLayout = (RelativeLayout) rootView;

      return new AppWidgetLayoutBinding((RelativeLayout) rootView, iconPlug, widgetLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
