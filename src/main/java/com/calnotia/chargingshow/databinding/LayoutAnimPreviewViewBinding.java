/*
 * Turns the layout_anim_preview_view layout into a typed holder for its root FrameLayout and three
 * children: an ImageView, an AnimVideoPreviewView and a WebView. Inflation adds the view to a
 * parent only on request, then always hands the inflated root to bind. bind checks the children in
 * a fixed order and stops at the first one that is absent, so an exception names only that first
 * gap even if several are missing.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.widget.animPreview.AnimVideoPreviewView;

public final class LayoutAnimPreviewViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView mAnimWallpaper;

  @NonNull
  public final AnimVideoPreviewView mVideoView;

  @NonNull
  public final WebView mWebView;

  private LayoutAnimPreviewViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView mAnimWallpaper, @NonNull AnimVideoPreviewView mVideoView,
      @NonNull WebView mWebView) {
    this.rootView = rootView;
    this.mAnimWallpaper = mAnimWallpaper;
    this.mVideoView = mVideoView;
    this.mWebView = mWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnimPreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout itself, so the later findViewById calls run
    // against this subtree rather than the parent.
    View root = inflater.inflate(R.layout.layout_anim_preview_view, parent, false);
    if (attachToParent) {
      // This branch is reached only with a caller-supplied parent, because the one-argument
      // overload passes null together with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimPreviewViewBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Each lookup overwrites id before it runs. Leaving the block early therefore carries the
    // failing id out. For example, if mAnimWallpaper is found but mVideoView is not, id ends as
    // R.id.mVideoView.
    missingId: {
      id = R.id.mAnimWallpaper;
      ImageView mAnimWallpaper = rootView.findViewById(id);
      if (mAnimWallpaper == null) {
        break missingId;
      }

      id = R.id.mVideoView;
      AnimVideoPreviewView mVideoView = rootView.findViewById(id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.mWebView;
      WebView mWebView = rootView.findViewById(id);
      if (mWebView == null) {
        break missingId;
      }

      // This line is reached only when all three lookups found a view. The cast requires the
      // layout's top element to be a FrameLayout.
      return new LayoutAnimPreviewViewBinding((FrameLayout) rootView, mAnimWallpaper, mVideoView,
          mWebView);
    }
    // The resource name gives a readable identifier in the exception instead of the raw integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
