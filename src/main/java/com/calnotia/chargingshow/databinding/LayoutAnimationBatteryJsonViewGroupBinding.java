/*
 * Binds a FrameLayout holding two MyLottieAnimationView children. inflate delegates to bind after
 * optional attachment; bind requires both children, looking up batteryAnimationView first, and
 * throws a NullPointerException naming the first id it cannot find.
 * LayoutAnimationJsonViewGroupBinding.bind also builds this binding over its included
 * batteryLayout view.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView;

public final class LayoutAnimationBatteryJsonViewGroupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MyLottieAnimationView batteryAnimationView;

  @NonNull
  public final MyLottieAnimationView chargingAnimationView;

  public LayoutAnimationBatteryJsonViewGroupBinding(@NonNull FrameLayout rootView,
      @NonNull MyLottieAnimationView batteryAnimationView,
      @NonNull MyLottieAnimationView chargingAnimationView) {
    this.rootView = rootView;
    this.batteryAnimationView = batteryAnimationView;
    this.chargingAnimationView = chargingAnimationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnimationBatteryJsonViewGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimationBatteryJsonViewGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the FrameLayout root; with attachToParent true and a null
    // parent, addView throws.
    View root = inflater.inflate(2131558554, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimationBatteryJsonViewGroupBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; if both children are missing, only the
    // batteryAnimationView id is reported because the search stops at the first gap.
    int id;
    missingId: {
      id = 2131362467;
      MyLottieAnimationView batteryAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (batteryAnimationView == null) {
        break missingId;
      }

      id = 2131362468;
      MyLottieAnimationView chargingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (chargingAnimationView == null) {
        break missingId;
      }

      // When bound as a nested include, rootView is the included view, so that view must be a
      // FrameLayout for this cast to succeed.
      return new LayoutAnimationBatteryJsonViewGroupBinding((FrameLayout) rootView,
          batteryAnimationView, chargingAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
