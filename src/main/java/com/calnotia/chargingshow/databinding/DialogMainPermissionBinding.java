/*
 * Binds a dialog layout with a LinearLayout root to a styled title text view, an image view and a
 * message text view. inflate builds the tree and hands it to bind. bind resolves the three IDs in
 * order and either returns a fully populated binding or throws, naming the first missing view.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogMainPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView messageText;

  public DialogMainPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull ImageView iconView,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconView = iconView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558499, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings searches only the children of the root and their descendants, so the root
      // itself is never matched even if it carries one of these IDs.
      id = 2131362238;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The float-window and free-tips bindings read this same ID as their icon. Each lookup sees
      // only the tree passed in, so sharing the ID does not mix views between dialogs.
      id = 2131362348;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362360;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // A new binding is created on every call. Binding the same tree twice gives two objects that
      // refer to the same views.
      return new DialogMainPermissionBinding((LinearLayout) rootView, titleText, iconView,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
