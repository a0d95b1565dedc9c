/*
 * Binds the still-image wallpaper preview, which holds an ImageView and an included preview
 * sub-layout wrapped in LayoutWallpaperPreviewBinding. bind resolves the include first, binds it,
 * and then looks up the image view. It constructs the holder around the ConstraintLayout root only
 * when both views exist.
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

public final class ActivityWallpaperPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LayoutWallpaperPreviewBinding previewLayout;

  /**
   * Here the nested binding comes before the image view, unlike the panorama and video variants,
   * and arguments must follow this order.
   */
  public ActivityWallpaperPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutWallpaperPreviewBinding previewLayout, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.previewLayout = previewLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wallpaper_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.preview_layout;
      View previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }
      // The nested bind runs before image_view is searched. It therefore happens even when the
      // image view turns out to be missing and bind throws.
      LayoutWallpaperPreviewBinding binding_previewLayout = LayoutWallpaperPreviewBinding.bind(previewLayout);

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ActivityWallpaperPreviewBinding((ConstraintLayout) rootView, binding_previewLayout,
          imageView);
    }
    // id still holds preview_layout or image_view, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
