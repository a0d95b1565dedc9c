/*
 * Inflates an input dialog layout with a RelativeLayout root and binds eight children, including
 * an EditText, a plain View and an animation view of the project's own MyLottieAnimationView
 * class. Callers that already hold the inflated tree use bind directly. The two inflate overloads
 * build the tree and then take that same route. bind checks the IDs in ascending order and
 * constructs the binding only when all eight resolve; otherwise it throws NullPointerException
 * naming the first missing resource.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView;

public final class DialogInviteValidationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final EditText codeInput;

  /**
   * The field is typed as plain View, so any view class under that ID passes the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final MyLottieAnimationView animationView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView titleText;

  public DialogInviteValidationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView messageText,
      @NonNull ImageView iconView, @NonNull EditText codeInput, @NonNull View dividerView,
      @NonNull MyLottieAnimationView animationView, @NonNull TextView buttonText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.messageText = messageText;
    this.iconView = iconView;
    this.codeInput = codeInput;
    this.dividerView = dividerView;
    this.animationView = animationView;
    this.buttonText = buttonText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing a null parent and no attachment. The root then has no
    // parent-derived layout parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558498, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteValidationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362359;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131362360;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131362417;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362433;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = 2131362445;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The layout must use MyLottieAnimationView or a subclass under this ID. A stock
      // LottieAnimationView would fail the cast here, unlike in the follow-us binding, which
      // accepts the library class.
      id = 2131362464;
      MyLottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = 2131362615;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = 2131362636;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout is the last check. A wrong root type therefore
      // surfaces as ClassCastException only when every child is present.
      return new DialogInviteValidationBinding((RelativeLayout) rootView, linearLayout,
          messageText, iconView, codeInput, dividerView, animationView, buttonText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
