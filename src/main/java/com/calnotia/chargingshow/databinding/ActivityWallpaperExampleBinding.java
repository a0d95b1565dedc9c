/*
 * Wraps the wallpaper example layout, giving typed fields for its container, images, apply button
 * and two animation views. inflate produces the view tree, and bind resolves eight children by id
 * in a fixed order, aborting on the first absent one. Only when all are found does bind build the
 * holder around the ConstraintLayout root. Callers read views through the final fields and reach
 * the tree through getRoot.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView;

public final class ActivityWallpaperExampleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MyLottieAnimationView firstAnimationView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final MyLottieAnimationView secondAnimationView;

  /**
   * Four parameters are ImageView and two are MyLottieAnimationView, so the argument order, which
   * matches the lookups in bind, must be kept exactly. Exchanging a pair still compiles but binds
   * the wrong views.
   */
  public ActivityWallpaperExampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView backgroundImage,
      @NonNull MaterialButton applyButton, @NonNull ImageView iconImage,
      @NonNull ImageView overlayImage, @NonNull MyLottieAnimationView firstAnimationView,
      @NonNull MyLottieAnimationView secondAnimationView, @NonNull ImageView closeImage) {
    this.rootView = rootView;
    this.container = container;
    this.backgroundImage = backgroundImage;
    this.applyButton = applyButton;
    this.iconImage = iconImage;
    this.overlayImage = overlayImage;
    this.firstAnimationView = firstAnimationView;
    this.secondAnimationView = secondAnimationView;
    this.closeImage = closeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the root are dropped during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout params derived from parent, yet
    // still returns the new root. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallpaper_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperExampleBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup so that, on break, it names the view that was missing. If
    // overlay_image is absent, the four views before it are found and id stays R.id.overlay_image.
    // The two animation views and the close image are then never searched.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.overlay_image;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      // The two animation views share a type, so only their ids tell them apart.
      id = R.id.first_animation_view;
      MyLottieAnimationView firstAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (firstAnimationView == null) {
        break missingId;
      }

      id = R.id.second_animation_view;
      MyLottieAnimationView secondAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (secondAnimationView == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if bind is handed a root of
      // another type.
      return new ActivityWallpaperExampleBinding((ConstraintLayout) rootView, container,
          backgroundImage, applyButton, iconImage, overlayImage, firstAnimationView,
          secondAnimationView, closeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
