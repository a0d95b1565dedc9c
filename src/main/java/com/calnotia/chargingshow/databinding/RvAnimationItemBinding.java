/*
 * Binds the rv_animation_item layout: a ConstraintLayout root with a ShapeableImageView cover and
 * a TextView tag, the same pair of views the grid item binding exposes. The inflate overloads
 * funnel into bind, which checks mCoverIv first and mTagTv second and throws if either is missing,
 * so callers can use both fields without null checks.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.calnotia.chargingshow.R;

public final class RvAnimationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView mCoverIv;

  @NonNull
  public final TextView mTagTv;

  private RvAnimationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView mCoverIv, @NonNull TextView mTagTv) {
    this.rootView = rootView;
    this.mCoverIv = mCoverIv;
    this.mTagTv = mTagTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvAnimationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvAnimationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's role to layout params; when attachToParent is true the root
    // is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_animation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvAnimationItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return with id holding that view's ID; a layout with
    // neither child reports mCoverIv, since it is checked first.
    missingId: {
      id = R.id.mCoverIv;
      ShapeableImageView mCoverIv = rootView.findViewById(id);
      if (mCoverIv == null) {
        break missingId;
      }

      id = R.id.mTagTv;
      TextView mTagTv = rootView.findViewById(id);
      if (mTagTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RvAnimationItemBinding((ConstraintLayout) rootView, mCoverIv, mTagTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
