/*
 * Wraps a layout whose only view is a MyLottieAnimationView root, so nothing is searched by ID.
 * Inflating hands that root to bind. bind checks it for null, casts it, and stores the same object
 * as both rootView and lottieView2.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView;

public final class LayoutAnimationTimeJsonViewBinding implements ViewBinding {
  @NonNull
  public final MyLottieAnimationView rootView;

  @NonNull
  public final MyLottieAnimationView lottieView2;

  /**
   * bind passes one view for both parameters; nothing in the constructor itself enforces that the
   * two are the same.
   */
  public LayoutAnimationTimeJsonViewBinding(@NonNull MyLottieAnimationView rootView,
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
  public static LayoutAnimationTimeJsonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimationTimeJsonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(2131558563, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimationTimeJsonViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MyLottieAnimationView lottieView2 = (MyLottieAnimationView) rootView;

    // The one cast view fills both fields, so a change made through either name affects the same
    // view.
    return new LayoutAnimationTimeJsonViewBinding(lottieView2, lottieView2);
  }
}
