/*
 * Binds the views of the layout_lottie_anim_view layout: a LinearLayout root with a required
 * AutoResizeTextView and a required MyLottieAnimationView. inflate builds the tree from the layout
 * resource and hands the root to bind. bind finds both children and passes them to the
 * constructor, text view first and animation view second. On failure it reports the first child
 * not found.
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
import com.calnotia.chargingshow.widget.textview.AutoResizeTextView;

public final class LayoutLottieAnimViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MyLottieAnimationView animationView;

  @NonNull
  public final AutoResizeTextView textView;

  /**
   * Takes the text view before the animation view, which differs from the field order, so callers
   * who construct it directly must follow this parameter order.
   */
  public LayoutLottieAnimViewBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeTextView textView, @NonNull MyLottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLottieAnimViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLottieAnimViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lottie_anim_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLottieAnimViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The text view is looked up first. If it is absent, id still holds its id when the block is
    // left, and the animation view is never searched.
    missingId: {
      id = 2131362360;
      AutoResizeTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131362464;
      MyLottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The cast assumes the root of the layout is a LinearLayout.
      return new LayoutLottieAnimViewBinding((LinearLayout) rootView, textView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
