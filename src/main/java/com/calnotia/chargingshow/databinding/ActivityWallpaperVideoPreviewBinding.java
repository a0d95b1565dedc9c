/*
 * Binds the video wallpaper preview, which holds a CustomExoPlayerView and an included preview
 * sub-layout wrapped in LayoutWallpaperPreviewBinding. bind looks up the player view, then the
 * include, and binds the include. It then builds the holder around the ConstraintLayout root. A
 * missing child ends in an exception naming its id.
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
import com.calnotia.chargingshow.widget.wallpaper.CustomExoPlayerView;

public final class ActivityWallpaperVideoPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutWallpaperPreviewBinding previewLayout;

  @NonNull
  public final CustomExoPlayerView videoView;

  public ActivityWallpaperVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomExoPlayerView videoView, @NonNull LayoutWallpaperPreviewBinding previewLayout) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.previewLayout = previewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root inflated here has no parent, so it gets no layout params from a container until a
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than parent, and bind needs that
    // root. Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_wallpaper_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperVideoPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_view;
      CustomExoPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      View previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }
      // Only the include's root was checked for null. The nested binding is built from it before
      // the holder exists.
      LayoutWallpaperPreviewBinding binding_previewLayout = LayoutWallpaperPreviewBinding.bind(previewLayout);

      return new ActivityWallpaperVideoPreviewBinding((ConstraintLayout) rootView, videoView,
          binding_previewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
