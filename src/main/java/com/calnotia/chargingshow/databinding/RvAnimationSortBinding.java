/*
 * Binds the rv_animation_sort layout: a ConstraintLayout root holding the mMoreIv ImageView, the
 * mRecyclerView RecyclerView and the mTitleTv TextView. Both inflate overloads end in bind, which
 * looks the three children up in that order and throws NullPointerException naming the first one
 * it cannot find. The returned object only holds references; nothing here sets up the
 * RecyclerView, so callers must still configure it before it shows items.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnotia.chargingshow.R;

public final class RvAnimationSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mMoreIv;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView mTitleTv;

  private RvAnimationSortBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mMoreIv,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.mMoreIv = mMoreIv;
    this.mRecyclerView = mRecyclerView;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvAnimationSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvAnimationSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attachment follows below, and a true attachToParent
    // with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.rv_animation_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvAnimationSortBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the failed view; if mMoreIv and
    // mRecyclerView are found but mTitleTv is not, id ends as R.id.mTitleTv and the message names
    // it.
    missingId: {
      id = R.id.mMoreIv;
      ImageView mMoreIv = rootView.findViewById(id);
      if (mMoreIv == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      TextView mTitleTv = rootView.findViewById(id);
      if (mTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new RvAnimationSortBinding((ConstraintLayout) rootView, mMoreIv, mRecyclerView,
          mTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
