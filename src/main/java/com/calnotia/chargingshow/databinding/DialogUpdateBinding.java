/*
 * Binds an update dialog layout with a LinearLayout root to typed references for its header,
 * title, body, message, footer, close icon, action text and button row. inflate builds the tree
 * from one fixed layout resource and passes the root to bind. bind resolves the eight children by
 * id in a fixed order and either returns a binding with every field set or throws. The
 * NullPointerException it throws names the first absent view.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout bodyLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout footerLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout buttonLayout;

  public DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout headerLayout,
      @NonNull TextView titleText, @NonNull FrameLayout bodyLayout, @NonNull TextView messageText,
      @NonNull FrameLayout footerLayout, @NonNull ImageView closeIcon,
      @NonNull TextView actionText, @NonNull LinearLayout buttonLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.bodyLayout = bodyLayout;
    this.messageText = messageText;
    this.footerLayout = footerLayout;
    this.closeIcon = closeIcon;
    this.actionText = actionText;
    this.buttonLayout = buttonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while a non-null parent still supplies layout
    // params; attaching, when requested, is done below so bind always gets the layout's own root.
    View root = inflater.inflate(2131558509, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the failing view; if headerLayout
      // and titleText are found but bodyLayout is not, the third id is reported.
      id = 2131362240;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362242;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362334;
      FrameLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = 2131362335;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131362408;
      FrameLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131362417;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131362629;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131362631;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; a root that is not a LinearLayout
      // fails this cast with a ClassCastException.
      return new DialogUpdateBinding((LinearLayout) rootView, headerLayout, titleText, bodyLayout,
          messageText, footerLayout, closeIcon, actionText, buttonLayout);
    }
    // Converts the failing id to its resource name so the exception message names the missing view
    // in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
