/*
 * Binds the views of the layout_wallpaper_preview layout: a ConstraintLayout root that holds two
 * ImageViews and a WallpaperTools view, and that is also exposed as container. inflate builds the
 * view tree and passes it to bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first missing one. The constructor stores rootView and container
 * separately, although bind passes the same object for both.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.widget.wallpaper.WallpaperTools;

public final class LayoutWallpaperPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final WallpaperTools wallpaperTools;

  /**
   * Takes the two image views, then container, then wallpaperTools, following bind's lookup order
   * rather than the field order.
   */
  public LayoutWallpaperPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView overlayImage,
      @NonNull ConstraintLayout container, @NonNull WallpaperTools wallpaperTools) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.overlayImage = overlayImage;
    this.wallpaperTools = wallpaperTools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. When attachToParent is true, the view is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_wallpaper_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWallpaperPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Three ids are searched in order: image, overlay, tools. The container needs no lookup, so it
    // never causes the break.
    missingId: {
      id = 2131362348;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362509;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      // The root view also serves as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131362677;
      WallpaperTools wallpaperTools = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperTools == null) {
        break missingId;
      }

      // rootView and container here are the same ConstraintLayout, so a change made through one
      // field is seen through the other.
      return new LayoutWallpaperPreviewBinding((ConstraintLayout) rootView, imageView,
          overlayImage, container, wallpaperTools);
    }
    // id holds the last id assigned before the break, and it is resolved to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
