/*
 * Turns the include_refresh_header layout into a typed holder for its root FrameLayout and its
 * single ImageView. Both inflate overloads end in bind, which looks the image up by id and fails
 * with a NullPointerException naming the missing resource.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnotia.chargingshow.R;

public final class IncludeRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView mRefreshImg;

  private IncludeRefreshHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView mRefreshImg) {
    this.rootView = rootView;
    this.mRefreshImg = mRefreshImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand afterwards means root is always the inflated
    // layout itself, never the parent, so bind searches the right tree.
    View root = inflater.inflate(R.layout.include_refresh_header, parent, false);
    if (attachToParent) {
      // The one-argument overload passes a null parent with false, so this branch runs only when
      // the caller supplies a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRefreshHeaderBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mRefreshImg;
      ImageView mRefreshImg = rootView.findViewById(id);
      if (mRefreshImg == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new IncludeRefreshHeaderBinding((FrameLayout) rootView, mRefreshImg);
    }
    // id still holds the failed lookup, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
