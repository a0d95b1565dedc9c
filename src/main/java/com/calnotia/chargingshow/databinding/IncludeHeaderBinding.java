/*
 * Wraps the include_header layout so callers reach its root FrameLayout, close image and help text
 * without repeated lookups. Both inflate overloads funnel into bind, which resolves the two
 * children by ID once and stores them in final fields, so a binding is only built when every view
 * is present.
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

import com.calnotia.chargingshow.R;

public final class IncludeHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView mCloseIv;

  @NonNull
  public final TextView mProblemHelp;

  private IncludeHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull TextView mProblemHelp) {
    this.rootView = rootView;
    this.mCloseIv = mCloseIv;
    this.mProblemHelp = mProblemHelp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root takes its layout parameters; attaching is
    // left to the explicit addView below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.include_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first view not found,
    // m_closeIv before m_problemHelp.
    missingId: {
      id = R.id.m_closeIv;
      ImageView mCloseIv = rootView.findViewById(id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_problemHelp;
      TextView mProblemHelp = rootView.findViewById(id);
      if (mProblemHelp == null) {
        break missingId;
      }

      return new IncludeHeaderBinding((FrameLayout) rootView, mCloseIv, mProblemHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
