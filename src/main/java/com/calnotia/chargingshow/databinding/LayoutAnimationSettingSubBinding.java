/*
 * Builds a typed holder for the ten child views of a second settings layout, whose root is a
 * LinearLayoutCompat. The inflate overloads inflate that layout and pass the result to bind, and
 * bind can also take a root that was inflated elsewhere. bind looks up the ten IDs one after
 * another below the root and throws at the first absent one. As a result, it only ever returns a
 * binding with every field filled.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.widget.switchbutton.SwitchButton;

public final class LayoutAnimationSettingSubBinding implements ViewBinding {
  /**
   * Typed LinearLayoutCompat, and bind casts to exactly that class, so a layout whose root is a
   * plain LinearLayout would fail the cast.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView animationSettingAnimText;

  @NonNull
  public final TextView animationSettingBgText;

  @NonNull
  public final LinearLayout animationSettingLayoutAnim;

  @NonNull
  public final SwitchButton animationSettingLayoutAnimTypeSb;

  @NonNull
  public final FrameLayout animationSettingLayoutBg;

  @NonNull
  public final SwitchButton animationSettingLayoutBgTypeSb;

  @NonNull
  public final FrameLayout animationSettingNotification;

  @NonNull
  public final ImageView animationSettingSubIv;

  @NonNull
  public final LinearLayout animationSettingSubLayout;

  @NonNull
  public final TextView animationSettingTv;

  /**
   * Assigns every argument to its final field unchanged, so the views held by a binding cannot be
   * swapped later.
   */
  public LayoutAnimationSettingSubBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView animationSettingAnimText, @NonNull TextView animationSettingBgText,
      @NonNull LinearLayout animationSettingLayoutAnim,
      @NonNull SwitchButton animationSettingLayoutAnimTypeSb,
      @NonNull FrameLayout animationSettingLayoutBg,
      @NonNull SwitchButton animationSettingLayoutBgTypeSb,
      @NonNull FrameLayout animationSettingNotification, @NonNull ImageView animationSettingSubIv,
      @NonNull LinearLayout animationSettingSubLayout, @NonNull TextView animationSettingTv) {
    this.rootView = rootView;
    this.animationSettingAnimText = animationSettingAnimText;
    this.animationSettingBgText = animationSettingBgText;
    this.animationSettingLayoutAnim = animationSettingLayoutAnim;
    this.animationSettingLayoutAnimTypeSb = animationSettingLayoutAnimTypeSb;
    this.animationSettingLayoutBg = animationSettingLayoutBg;
    this.animationSettingLayoutBgTypeSb = animationSettingLayoutBgTypeSb;
    this.animationSettingNotification = animationSettingNotification;
    this.animationSettingSubIv = animationSettingSubIv;
    this.animationSettingSubLayout = animationSettingSubLayout;
    this.animationSettingTv = animationSettingTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnimationSettingSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the returned root is unattached and carries no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimationSettingSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout parameters; false keeps the inflater from
    // attaching, so the flag below alone decides attachment.
    View root = inflater.inflate(2131558560, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimationSettingSubBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each absent view breaks out with id still set to its ID.
    // For example, if both text views exist but animationSettingLayoutAnim does not, the error
    // names that third ID and no later lookup runs.
    missingId: {
      id = 2131362259;
      TextView animationSettingAnimText = ViewBindings.findChildViewById(rootView, id);
      if (animationSettingAnimText == null) {
        break missingId;
      }

      id = 2131362263;
      TextView animationSettingBgText = ViewBindings.findChildViewById(rootView, id);
      if (animationSettingBgText == null) {
        break missingId;
      }

      id = 2131362279;
      LinearLayout animationSettingLayoutAnim = ViewBindings.findChildViewById(rootView, id);
      if (animationSettingLayoutAnim == null) {
        break missingId;
      }

      id = 2131362287;
      SwitchButton animationSettingLayoutAnimTypeSb = ViewBindings.findChildViewById(rootView, id);
      if (animationSettingLayoutAnimTypeSb == null) {
        break missingId;
      }

      id = 2131362383;
      FrameLayout animationSettingLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (animationSettingLayoutBg == null) {
        break missingId;
      }

      id = 2131362501;
      SwitchButton animationSettingLayoutBgTypeSb = ViewBindings.findChildViewById(rootView, id);
      if (animationSettingLayoutBgTypeSb == null) {
        break missingId;
      }

      id = 2131362649;
      FrameLayout animationSettingNotification = ViewBindings.findChildViewById(rootView, id);
      if (animationSettingNotification == null) {
        break missingId;
      }

      id = 2131362651;
      ImageView animationSettingSubIv = ViewBindings.findChildViewById(rootView, id);
      if (animationSettingSubIv == null) {
        break missingId;
      }

      id = 2131362655;
      LinearLayout animationSettingSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationSettingSubLayout == null) {
        break missingId;
      }

      id = 2131362657;
      TextView animationSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (animationSettingTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the root is cast last.
      return new LayoutAnimationSettingSubBinding((LinearLayoutCompat) rootView, animationSettingAnimText,
          animationSettingBgText, animationSettingLayoutAnim, animationSettingLayoutAnimTypeSb,
          animationSettingLayoutBg, animationSettingLayoutBgTypeSb, animationSettingNotification,
          animationSettingSubIv, animationSettingSubLayout, animationSettingTv);
    }
    // Resolves the failing ID to its resource name, so the exception reads as a name rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
