/*
 * Binds the panorama preview screen, which holds an XImageView and an included preview sub-layout.
 * The sub-layout is wrapped in its own LayoutWallpaperPreviewBinding. bind finds both children
 * under the ConstraintLayout root and delegates the sub-layout to that class's bind. It builds the
 * holder only if both lookups succeed; otherwise it throws an exception naming the missing id.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.widget.wallpaper.XImageView;

public final class ActivityWallpaperPanoramaPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final XImageView panoramaView;

  /**
   * This field holds a binding object rather than a View, so the sub-layout's root is reached
   * through previewLayout.getRoot().
   */
  @NonNull
  public final LayoutWallpaperPreviewBinding previewLayout;

  public ActivityWallpaperPanoramaPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull XImageView panoramaView, @NonNull LayoutWallpaperPreviewBinding previewLayout) {
    this.rootView = rootView;
    this.panoramaView = panoramaView;
    this.previewLayout = previewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperPanoramaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperPanoramaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wallpaper_panorama_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperPanoramaPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.panorama_view;
      XImageView panoramaView = ViewBindings.findChildViewById(rootView, id);
      if (panoramaView == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      // The include is looked up as a plain View because only the nested binding needs a typed
      // root. A null here breaks out before any nested bind is attempted.
      View previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }
      // This runs only after the include's root was found, so the nested bind always receives a
      // non-null view.
      LayoutWallpaperPreviewBinding binding_previewLayout = LayoutWallpaperPreviewBinding.bind(previewLayout);

      return new ActivityWallpaperPanoramaPreviewBinding((ConstraintLayout) rootView, panoramaView,
          binding_previewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
