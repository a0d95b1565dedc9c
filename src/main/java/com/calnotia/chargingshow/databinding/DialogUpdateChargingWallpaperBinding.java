/*
 * Binds a charging wallpaper update dialog layout with a FrameLayout root to typed references for
 * two images, a title, a shapeable image, a progress bar, a spacer, a message and an action text.
 * inflate builds the tree from one fixed layout resource and passes the root to bind. bind
 * resolves the eight children by id in a fixed order and either returns a binding with every field
 * set or throws. The NullPointerException it throws names the first absent view.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class DialogUpdateChargingWallpaperBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView wallpaperImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShapeableImageView thumbnailImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Even this Space must exist in the layout; bind fails if it is absent.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView actionText;

  public DialogUpdateChargingWallpaperBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView previewImage, @NonNull ImageView wallpaperImage,
      @NonNull TextView titleText, @NonNull ShapeableImageView thumbnailImage,
      @NonNull ProgressBar progressBar, @NonNull Space spacer, @NonNull TextView messageText,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.wallpaperImage = wallpaperImage;
    this.titleText = titleText;
    this.thumbnailImage = thumbnailImage;
    this.progressBar = progressBar;
    this.spacer = spacer;
    this.messageText = messageText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateChargingWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateChargingWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching while a non-null parent still supplies layout
    // params; attaching is done explicitly below so bind always receives the layout's own root.
    View root = inflater.inflate(2131558511, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateChargingWallpaperBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each id is set before its lookup, so a break leaves id naming the first absent view; if
      // previewImage is found but wallpaperImage is not, the exit reports the second id.
      id = 2131362336;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = 2131362348;
      ImageView wallpaperImage = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperImage == null) {
        break missingId;
      }

      id = 2131362360;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362509;
      ShapeableImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = 2131362516;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362627;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = 2131362628;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131362630;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root that is not a FrameLayout fails this
      // cast with a ClassCastException.
      return new DialogUpdateChargingWallpaperBinding((FrameLayout) rootView, previewImage,
          wallpaperImage, titleText, thumbnailImage, progressBar, spacer, messageText, actionText);
    }
    // Converts the failing id to its resource name so the thrown message identifies the missing
    // view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
