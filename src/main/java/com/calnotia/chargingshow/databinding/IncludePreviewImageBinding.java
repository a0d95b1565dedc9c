/*
 * Wraps include_preview_image, holding its root RelativeLayout, the wallpaper image, the close
 * image and the charge text. Inflation ends in bind, which checks the three children in order and
 * either builds the binding with all of them or throws, so code using the public fields never sees
 * a null. bind also accepts a view inflated elsewhere, skipping the inflater.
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

public final class IncludePreviewImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mAnimWallpaper;

  @NonNull
  public final ImageView mCloseIv;

  @NonNull
  public final TextView mLocalChargeTv;

  private IncludePreviewImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mAnimWallpaper, @NonNull ImageView mCloseIv,
      @NonNull TextView mLocalChargeTv) {
    this.rootView = rootView;
    this.mAnimWallpaper = mAnimWallpaper;
    this.mCloseIv = mCloseIv;
    this.mLocalChargeTv = mLocalChargeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps attaching under this method's control, while the parent
    // still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.include_preview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePreviewImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is m_animWallpaper, m_closeIv, then m_localChargeTv; if both the close image
    // and the text are absent, the exception names only m_closeIv because the break happens at the
    // first miss.
    missingId: {
      id = R.id.m_animWallpaper;
      ImageView mAnimWallpaper = rootView.findViewById(id);
      if (mAnimWallpaper == null) {
        break missingId;
      }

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

      return new IncludePreviewImageBinding((RelativeLayout) rootView, mAnimWallpaper, mCloseIv,
          mLocalChargeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
