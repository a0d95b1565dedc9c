/*
 * Binds a dialog layout whose root is a FrameLayout to typed references for its content, title,
 * message, confirm, cancel and footer views. inflate builds the view tree from one fixed layout
 * resource and passes the root to bind. bind looks up each child by id in a fixed order and either
 * returns a binding with every field set or throws. Callers then use the public final fields to
 * reach the views and getRoot as the dialog's content view.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSelfStartTipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root instead of
   * looking up a child by id.
   */
  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView footerText;

  public DialogSelfStartTipBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
      @NonNull FrameLayout overlayLayout, @NonNull TextView messageText,
      @NonNull TextView confirmText, @NonNull TextView cancelText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.overlayLayout = overlayLayout;
    this.messageText = messageText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelfStartTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelfStartTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params; attaching happens explicitly below so bind always receives the layout's own
    // root.
    View root = inflater.inflate(2131558506, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelfStartTipBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view that failed; for
      // example, if only the title is absent, id still holds the title's id when the block exits.
      id = 2131362218;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362242;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casts the root itself, so a root of another type fails here with a ClassCastException
      // before the remaining lookups run.
      FrameLayout overlayLayout = (FrameLayout) rootView;

      id = 2131362421;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131362607;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = 2131362608;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = 2131363143;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new DialogSelfStartTipBinding((FrameLayout) rootView, contentLayout, titleText,
          overlayLayout, messageText, confirmText, cancelText, footerText);
    }
    // Converts the numeric id to its resource name so the exception message names the missing view
    // in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
