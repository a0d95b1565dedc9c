/*
 * Binds a small layout: a LinearLayout root with one ImageView and one RecyclerView. inflate
 * inflates the resource and passes the root to bind, and bind can also take a root inflated
 * elsewhere. bind finds the two children by id and throws, naming the first missing one, if either
 * is absent.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSelectAddedAppwidgetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  public DialogSelectAddedAppwidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectAddedAppwidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectAddedAppwidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(2131558505, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAddedAppwidgetBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    // The image view is looked up first, so if both views are missing the error names the image
    // view.
    missingId: {
      id = 2131362348;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362536;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogSelectAddedAppwidgetBinding((LinearLayout) rootView, imageView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
