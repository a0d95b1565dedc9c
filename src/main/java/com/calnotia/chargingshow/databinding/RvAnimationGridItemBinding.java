/*
 * Binds the rv_animation_grid_item layout, a ConstraintLayout root holding a ShapeableImageView
 * cover and a TextView tag. Both inflate overloads delegate to bind, which resolves the two
 * children in order, mCoverIv then mTagTv, and throws NullPointerException naming the first one it
 * cannot find, so a returned binding always has both views.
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

public final class RvAnimationGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView mCoverIv;

  @NonNull
  public final TextView mTagTv;

  private RvAnimationGridItemBinding(@NonNull ConstraintLayout rootView,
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
  public static RvAnimationGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvAnimationGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is attached below, and a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.rv_animation_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvAnimationGridItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out leaves it on the failed view; if only
    // mTagTv is absent, the cover lookup passes and the message names mTagTv.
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

      return new RvAnimationGridItemBinding((ConstraintLayout) rootView, mCoverIv, mTagTv);
    }
    // getResourceName turns the ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
