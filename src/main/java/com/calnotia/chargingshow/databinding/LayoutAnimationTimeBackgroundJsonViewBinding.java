/*
 * Binds a layout made of a single MyLottieAnimationView, with no child lookups. bind null-checks
 * and casts the given root, and both the root field and lottieView2 end up referring to that one
 * object.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView;

public final class LayoutAnimationTimeBackgroundJsonViewBinding implements ViewBinding {
  @NonNull
  public final MyLottieAnimationView rootView;

  /**
   * The same instance as rootView, so the two names can be used interchangeably.
   */
  @NonNull
  public final MyLottieAnimationView lottieView2;

  public LayoutAnimationTimeBackgroundJsonViewBinding(@NonNull MyLottieAnimationView rootView,
      @NonNull MyLottieAnimationView lottieView2) {
    this.rootView = rootView;
    this.lottieView2 = lottieView2;
  }

  @Override
  @NonNull
  public MyLottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnimationTimeBackgroundJsonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimationTimeBackgroundJsonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558562, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimationTimeBackgroundJsonViewBinding bind(@NonNull View rootView) {
    // Fails fast with the message "rootView" when handed null, before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    MyLottieAnimationView lottieView2 = (MyLottieAnimationView) rootView;

    return new LayoutAnimationTimeBackgroundJsonViewBinding(lottieView2, lottieView2);
  }
}
