/*
 * Wraps the inflated layout_wallpaper_tools view tree in an object whose final fields point
 * straight at its banner frames, collect frames, three image views and a nested ad binding. Both
 * inflate overloads end in bind, which looks up every required child once by ID and throws if any
 * is absent, so a returned binding never holds a null field. The bottom-button field is the root
 * ConstraintLayout itself, and the small banner container is stored as an AdSmallNativeBinding
 * rather than a raw View.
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

import com.calnotia.chargingshow.R;

public final class LayoutWallpaperToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mBannerGroup;

  @NonNull
  public final FrameLayout mBannerView;

  @NonNull
  public final ConstraintLayout mBottomBtn;

  @NonNull
  public final FrameLayout mCollectFl;

  @NonNull
  public final ImageView mCollectIv;

  @NonNull
  public final FrameLayout mCollectSubFl;

  @NonNull
  public final ImageView mDownLoadIv;

  @NonNull
  public final ImageView mSetUpIv;

  @NonNull
  public final AdSmallNativeBinding mSmallBannerContainer;

  private LayoutWallpaperToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mBannerGroup, @NonNull FrameLayout mBannerView,
      @NonNull ConstraintLayout mBottomBtn, @NonNull FrameLayout mCollectFl,
      @NonNull ImageView mCollectIv, @NonNull FrameLayout mCollectSubFl,
      @NonNull ImageView mDownLoadIv, @NonNull ImageView mSetUpIv,
      @NonNull AdSmallNativeBinding mSmallBannerContainer) {
    this.rootView = rootView;
    this.mBannerGroup = mBannerGroup;
    this.mBannerView = mBannerView;
    this.mBottomBtn = mBottomBtn;
    this.mCollectFl = mCollectFl;
    this.mCollectIv = mCollectIv;
    this.mCollectSubFl = mCollectSubFl;
    this.mDownLoadIv = mDownLoadIv;
    this.mSetUpIv = mSetUpIv;
    this.mSmallBannerContainer = mSmallBannerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWallpaperToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWallpaperToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below, and when
    // attachToParent is true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_wallpaper_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWallpaperToolsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the view that failed and the exception
    // names the first missing one; if mCollectIv is absent, id ends as R.id.mCollectIv and the
    // message ends in id/mCollectIv.
    missingId: {
      id = R.id.mBannerGroup;
      FrameLayout mBannerGroup = rootView.findViewById(id);
      if (mBannerGroup == null) {
        break missingId;
      }

      id = R.id.mBannerView;
      FrameLayout mBannerView = rootView.findViewById(id);
      if (mBannerView == null) {
        break missingId;
      }

      // No lookup: the bottom button is the root, and this cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout mBottomBtn = (ConstraintLayout) rootView;

      id = R.id.mCollectFl;
      FrameLayout mCollectFl = rootView.findViewById(id);
      if (mCollectFl == null) {
        break missingId;
      }

      id = R.id.mCollectIv;
      ImageView mCollectIv = rootView.findViewById(id);
      if (mCollectIv == null) {
        break missingId;
      }

      id = R.id.mCollectSubFl;
      FrameLayout mCollectSubFl = rootView.findViewById(id);
      if (mCollectSubFl == null) {
        break missingId;
      }

      id = R.id.mDownLoadIv;
      ImageView mDownLoadIv = rootView.findViewById(id);
      if (mDownLoadIv == null) {
        break missingId;
      }

      id = R.id.mSetUpIv;
      ImageView mSetUpIv = rootView.findViewById(id);
      if (mSetUpIv == null) {
        break missingId;
      }

      id = R.id.mSmallBannerContainer;
      View mSmallBannerView = rootView.findViewById(id);
      if (mSmallBannerView == null) {
        break missingId;
      }
      // Reached only after the container view is found; the binding built from it is what gets
      // stored.
      AdSmallNativeBinding mSmallBannerContainer = AdSmallNativeBinding.bind(mSmallBannerView);

      return new LayoutWallpaperToolsBinding((ConstraintLayout) rootView, mBannerGroup, mBannerView,
          mBottomBtn, mCollectFl, mCollectIv, mCollectSubFl, mDownLoadIv, mSetUpIv,
          mSmallBannerContainer);
    }
    // Converts the numeric ID left by the failed lookup into its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
