/*
 * Binds a dialog layout with a ConstraintLayout root to typed fields for two image views, a frame
 * container, a text view and a Lottie animation view. Callers either inflate it here, with or
 * without a parent, or hand an existing tree to bind, and both paths produce the binding through
 * bind. Each field is filled from a lookup that must succeed. If one fails, no binding is
 * constructed and an exception is thrown instead.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class DialogFollowUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The animation view is a class from the Lottie library, so the layout must declare that class,
   * or a subclass of it, under its ID for the typed lookup to succeed.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView iconView;

  public DialogFollowUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeImage, @NonNull FrameLayout containerLayout,
      @NonNull TextView titleText, @NonNull LottieAnimationView animationView,
      @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
    this.animationView = animationView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFollowUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFollowUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558494, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFollowUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in ascending ID order. The first null jumps out of the labelled block with id
      // still holding that ID, and the remaining lookups are skipped.
      id = 2131362403;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131362405;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131362407;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362463;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = 2131362480;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A tree whose root is not a ConstraintLayout throws
      // ClassCastException here, but only after every child lookup has succeeded.
      return new DialogFollowUsBinding((ConstraintLayout) rootView, badgeImage, containerLayout,
          titleText, animationView, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
