/*
 * Binds the base_loading_layout layout, a LinearLayout root holding one required
 * MyLottieAnimationView under status_icon. inflate creates the layout and hands it to bind, which
 * reuses the root as coverLayout and finds statusIcon by id. It then constructs the binding, or
 * throws a NullPointerException naming status_icon when that view is absent.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView;

public final class BaseLoadingLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout coverLayout;

  @NonNull
  public final MyLottieAnimationView statusIcon;

  public BaseLoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout coverLayout, @NonNull MyLottieAnimationView statusIcon) {
    this.rootView = rootView;
    this.coverLayout = coverLayout;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching to parent happens only through the addView below, so a null parent is accepted
    // only while attachToParent is false.
    View root = inflater.inflate(R.layout.base_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLoadingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root before any lookup, so a root that is not a LinearLayout fails here
      // with ClassCastException before the missing-view check runs.
      LinearLayout coverLayout = (LinearLayout) rootView;

      id = R.id.status_icon;
      MyLottieAnimationView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      return new BaseLoadingLayoutBinding((LinearLayout) rootView, coverLayout, statusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
