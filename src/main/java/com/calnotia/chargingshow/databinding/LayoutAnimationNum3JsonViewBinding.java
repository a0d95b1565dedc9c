/*
 * Binds a layout whose root is a single MyLottieAnimationView, exposed both as rootView and as
 * num3AnimationView. inflate inflates and optionally attaches it; bind only checks for null and
 * casts.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView;

public final class LayoutAnimationNum3JsonViewBinding implements ViewBinding {
  @NonNull
  public final MyLottieAnimationView rootView;

  @NonNull
  public final MyLottieAnimationView num3AnimationView;

  public LayoutAnimationNum3JsonViewBinding(@NonNull MyLottieAnimationView rootView,
      @NonNull MyLottieAnimationView num3AnimationView) {
    this.rootView = rootView;
    this.num3AnimationView = num3AnimationView;
  }

  @Override
  @NonNull
  public MyLottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnimationNum3JsonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimationNum3JsonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the animation view itself because attachment is done separately
    // afterwards.
    View root = inflater.inflate(2131558556, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimationNum3JsonViewBinding bind(@NonNull View rootView) {
    // Needed since casting null succeeds; without it the binding would hold null fields instead of
    // failing at bind.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root view is itself the bound animation view.
    MyLottieAnimationView num3AnimationView = (MyLottieAnimationView) rootView;
    // Both fields reference one view, so configuring the animation through either affects the same
    // object.
    return new LayoutAnimationNum3JsonViewBinding(num3AnimationView, num3AnimationView);
  }
}
