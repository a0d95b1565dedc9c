/*
 * Binds a layout consisting only of a MyLottieAnimationView, which fills both rootView and
 * num4AnimationView. The inflate overloads inflate, optionally attach and call bind, which rejects
 * null and casts the root with no child lookups.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView;

public final class LayoutAnimationNum4JsonViewBinding implements ViewBinding {
  @NonNull
  public final MyLottieAnimationView rootView;

  @NonNull
  public final MyLottieAnimationView num4AnimationView;

  public LayoutAnimationNum4JsonViewBinding(@NonNull MyLottieAnimationView rootView,
      @NonNull MyLottieAnimationView num4AnimationView) {
    this.rootView = rootView;
    this.num4AnimationView = num4AnimationView;
  }

  @Override
  @NonNull
  public MyLottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnimationNum4JsonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimationNum4JsonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the animation view itself, not the parent, reaches bind and its cast.
    View root = inflater.inflate(2131558557, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimationNum4JsonViewBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast and produce a binding of nulls, so it is rejected
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root view is itself the bound animation view.
    MyLottieAnimationView num4AnimationView = (MyLottieAnimationView) rootView;
    // Passing one view twice means rootView and num4AnimationView always refer to the same object.
    return new LayoutAnimationNum4JsonViewBinding(num4AnimationView, num4AnimationView);
  }
}
