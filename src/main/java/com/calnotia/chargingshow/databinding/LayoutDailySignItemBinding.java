/*
 * Binds the LinearLayout-rooted layout for a daily sign item, made of one image and two text
 * views, to typed fields. The inflate overloads create the layout and hand the root to bind. bind
 * resolves each child once and fails fast if one is absent. The caller then reads the views
 * through the returned object instead of searching the hierarchy.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnotia.chargingshow.R;

public final class LayoutDailySignItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mDailySignIv;

  @NonNull
  public final TextView mDayTv;

  @NonNull
  public final TextView mTagTv;

  /**
   * Private constructor, so instances come only from bind after every view has passed its null
   * check.
   */
  private LayoutDailySignItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mDailySignIv, @NonNull TextView mDayTv, @NonNull TextView mTagTv) {
    this.rootView = rootView;
    this.mDailySignIv = mDailySignIv;
    this.mDayTv = mDayTv;
    this.mTagTv = mTagTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailySignItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailySignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params but is not attached to here. addView follows
    // only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_daily_sign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailySignItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the first view in this order that
    // could not be found.
    missingId: {
      id = R.id.mDailySignIv;
      ImageView mDailySignIv = rootView.findViewById(id);
      if (mDailySignIv == null) {
        break missingId;
      }

      id = R.id.mDayTv;
      TextView mDayTv = rootView.findViewById(id);
      if (mDayTv == null) {
        break missingId;
      }

      id = R.id.mTagTv;
      TextView mTagTv = rootView.findViewById(id);
      if (mTagTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the inflated root is
      // another type.
      return new LayoutDailySignItemBinding((LinearLayout) rootView, mDailySignIv, mDayTv, mTagTv);
    }
    // Only a break reaches here. The missing ID's resource name is looked up so the exception
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
