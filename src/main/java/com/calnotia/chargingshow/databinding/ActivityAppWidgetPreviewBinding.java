/*
 * Inflates or wraps the widget preview screen and returns typed handles to its preview image,
 * close image and action text. Both inflate overloads end in bind. bind looks the three views up
 * in a fixed order and either builds the binding or throws, so a binding that bind returns has
 * every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;

/**
 * Binds activity_app_widget_preview: the root FrameLayout, the widget preview image, the close
 * button and the set-up action.
 */
public final class ActivityAppWidgetPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView mPreViewIv;

  @NonNull
  public final ImageView mCloseIv;

  @NonNull
  public final TextView mActionTv;

  public ActivityAppWidgetPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView mPreViewIv, @NonNull ImageView mCloseIv, @NonNull TextView mActionTv) {
    this.rootView = rootView;
    this.mPreViewIv = mPreViewIv;
    this.mCloseIv = mCloseIv;
    this.mActionTv = mActionTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still applies the parent's layout params but leaves adding the view to
    // the next step. If attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_widget_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppWidgetPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so leaving this block early lets the code below name the
    // first missing view. For example, if the preview image is found but the close image is not,
    // the message names mCloseIv. findChildViewById searches only the children of rootView, so
    // rootView itself never counts as a match.
    missingId: {
      id = R.id.mPreViewIv;
      ImageView mPreViewIv = ViewBindings.findChildViewById(rootView, id);
      if (mPreViewIv == null) {
        break missingId;
      }

      id = R.id.mCloseIv;
      ImageView mCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.mActionTv;
      TextView mActionTv = ViewBindings.findChildViewById(rootView, id);
      if (mActionTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a FrameLayout.
      return new ActivityAppWidgetPreviewBinding((FrameLayout) rootView, mPreViewIv, mCloseIv,
          mActionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
