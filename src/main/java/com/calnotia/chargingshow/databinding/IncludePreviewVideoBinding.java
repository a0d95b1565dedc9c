/*
 * Wraps include_preview_video, holding its root RelativeLayout, the close image, the charge text
 * and an AnimVideoPreviewView. The three-argument inflate builds the view tree and may attach it,
 * then bind resolves the three children in a fixed order and constructs the binding only when each
 * is found, otherwise throwing with the missing resource name. getRoot returns the same root that
 * bind received.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.widget.animPreview.AnimVideoPreviewView;

public final class IncludePreviewVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mCloseIv;

  @NonNull
  public final TextView mLocalChargeTv;

  @NonNull
  public final AnimVideoPreviewView mVideoView;

  private IncludePreviewVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull TextView mLocalChargeTv, @NonNull AnimVideoPreviewView mVideoView) {
    this.rootView = rootView;
    this.mCloseIv = mCloseIv;
    this.mLocalChargeTv = mLocalChargeTv;
    this.mVideoView = mVideoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout parameters; the root joins the parent
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.include_preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePreviewVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m_closeIv;
      ImageView mCloseIv = rootView.findViewById(id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_localChargeTv;
      TextView mLocalChargeTv = rootView.findViewById(id);
      if (mLocalChargeTv == null) {
        break missingId;
      }

      id = R.id.m_videoView;
      // findViewById is generic, so a view with this ID of another class would fail with a
      // ClassCastException at this assignment rather than reaching the null check.
      AnimVideoPreviewView mVideoView = rootView.findViewById(id);
      if (mVideoView == null) {
        break missingId;
      }

      return new IncludePreviewVideoBinding((RelativeLayout) rootView, mCloseIv, mLocalChargeTv,
          mVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
