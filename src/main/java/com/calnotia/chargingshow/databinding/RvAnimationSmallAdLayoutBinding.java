/*
 * Binds the rv_animation_small_ad_layout layout, a FrameLayout root containing a single included
 * small native ad section. bind looks that section up by ID and hands it to
 * AdSmallNativeBinding.bind, so the field exposes a nested binding rather than a View, and a
 * layout without the section makes bind throw NullPointerException instead of returning.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnotia.chargingshow.R;

public final class RvAnimationSmallAdLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdSmallNativeBinding mSmallNativeContainer;

  private RvAnimationSmallAdLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AdSmallNativeBinding mSmallNativeContainer) {
    this.rootView = rootView;
    this.mSmallNativeContainer = mSmallNativeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvAnimationSmallAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvAnimationSmallAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params; attachment is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_animation_small_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvAnimationSmallAdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID of the lookup in progress, so breaking out lets the exception report its
    // resource name.
    missingId: {
      id = R.id.mSmallNativeContainer;
      View mSmallNativeContainer = rootView.findViewById(id);
      if (mSmallNativeContainer == null) {
        break missingId;
      }
      // Runs only after the container view is found; the nested binding built from it is what gets
      // stored.
      AdSmallNativeBinding binding_mSmallNativeContainer = AdSmallNativeBinding.bind(mSmallNativeContainer);

      return new RvAnimationSmallAdLayoutBinding((FrameLayout) rootView,
          binding_mSmallNativeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
