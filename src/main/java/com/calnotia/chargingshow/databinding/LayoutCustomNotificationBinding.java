/*
 * Collects four children of a layout with a LinearLayout root: three LinearLayouts and one
 * ImageView. Both inflate overloads inflate the layout, attach it to a parent if asked, and pass
 * the root to bind. bind searches for each ID in turn below the root. It throws
 * NullPointerException with the resource name of the first one not found, so any binding it
 * returns holds all four views.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCustomNotificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout nLayout;

  @NonNull
  public final LinearLayout nLayout1;

  @NonNull
  public final ImageView nOpenImg;

  @NonNull
  public final LinearLayout nOpenLayout;

  public LayoutCustomNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout nLayout, @NonNull LinearLayout nLayout1, @NonNull ImageView nOpenImg,
      @NonNull LinearLayout nOpenLayout) {
    this.rootView = rootView;
    this.nLayout = nLayout;
    this.nLayout1 = nLayout1;
    this.nOpenImg = nOpenImg;
    this.nOpenLayout = nOpenLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off, so a true flag attaches exactly once, through addView; with
    // false, the caller is responsible for attaching the returned root.
    View root = inflater.inflate(2131558567, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup leaves this block with id naming that view. For example, if nLayout and
    // nLayout1 are found but nOpenImg is not, the message names nOpenImg's ID and nOpenLayout is
    // never searched.
    missingId: {
      id = 2131362333;
      LinearLayout nLayout = ViewBindings.findChildViewById(rootView, id);
      if (nLayout == null) {
        break missingId;
      }

      id = 2131362393;
      LinearLayout nLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (nLayout1 == null) {
        break missingId;
      }

      id = 2131362444;
      ImageView nOpenImg = ViewBindings.findChildViewById(rootView, id);
      if (nOpenImg == null) {
        break missingId;
      }

      id = 2131362553;
      LinearLayout nOpenLayout = ViewBindings.findChildViewById(rootView, id);
      if (nOpenLayout == null) {
        break missingId;
      }

      // The root cast happens last, so a non-LinearLayout root with all children present throws
      // ClassCastException rather than the missing-view error.
      return new LayoutCustomNotificationBinding((LinearLayout) rootView, nLayout, nLayout1,
          nOpenImg, nOpenLayout);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
