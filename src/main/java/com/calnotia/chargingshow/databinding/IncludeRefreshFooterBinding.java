/*
 * Wraps include_refresh_footer, exposing its root FrameLayout with a load-more image and a
 * no-more-data text. Both inflate overloads end in bind, which looks up the two children and
 * either returns a binding holding them in final fields or throws a NullPointerException naming
 * the missing ID.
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

public final class IncludeRefreshFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView mLoadMoreImg;

  @NonNull
  public final TextView mNoMoreDataTv;

  private IncludeRefreshFooterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView mLoadMoreImg, @NonNull TextView mNoMoreDataTv) {
    this.rootView = rootView;
    this.mLoadMoreImg = mLoadMoreImg;
    this.mNoMoreDataTv = mNoMoreDataTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRefreshFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRefreshFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflated root its layout parameters while false defers attaching to the
    // addView call, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.include_refresh_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRefreshFooterBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the first missing view, checking mLoadMoreImg before mNoMoreDataTv.
    missingId: {
      id = R.id.mLoadMoreImg;
      ImageView mLoadMoreImg = rootView.findViewById(id);
      if (mLoadMoreImg == null) {
        break missingId;
      }

      id = R.id.mNoMoreDataTv;
      TextView mNoMoreDataTv = rootView.findViewById(id);
      if (mNoMoreDataTv == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the root passed to bind to be a
      // FrameLayout, so binding a different container throws ClassCastException.
      return new IncludeRefreshFooterBinding((FrameLayout) rootView, mLoadMoreImg, mNoMoreDataTv);
    }
    // The message carries the full resource name, for example package:id/mNoMoreDataTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
