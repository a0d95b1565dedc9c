/*
 * Wraps one inflated settings layout as a set of typed view references, so callers reach its
 * children without doing their own lookups. Callers either use one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind searches below
 * the root for fourteen IDs in a fixed order. It stops and throws at the first ID it cannot find;
 * otherwise it builds a binding whose final fields hold those views. Each call to inflate or bind
 * returns a new, independent instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.widget.switchbutton.SwitchButton;

public final class LayoutAnimationSettingMainBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the view it receives to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adFl1;

  @NonNull
  public final FrameLayout adFl2;

  @NonNull
  public final TextView animationSettingAnimText;

  @NonNull
  public final SwitchButton animationSettingAnimTypeSb;

  @NonNull
  public final FrameLayout animationSettingBg;

  @NonNull
  public final TextView animationSettingBgText;

  @NonNull
  public final SwitchButton animationSettingBgTypeSb;

  @NonNull
  public final ImageView animationSettingIv;

  @NonNull
  public final FrameLayout animationSettingNotification;

  @NonNull
  public final SwitchButton animationSettingNotificationTypeSb;

  @NonNull
  public final FrameLayout animationSettingTimeBgOne;

  @NonNull
  public final ImageView animationSettingTimeIv;

  @NonNull
  public final LinearLayout animationSettingTimeParent;

  @NonNull
  public final TextView animationSettingTv;

  public LayoutAnimationSettingMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adFl1, @NonNull FrameLayout adFl2,
      @NonNull TextView animationSettingAnimText, @NonNull SwitchButton animationSettingAnimTypeSb,
      @NonNull FrameLayout animationSettingBg, @NonNull TextView animationSettingBgText,
      @NonNull SwitchButton animationSettingBgTypeSb, @NonNull ImageView animationSettingIv,
      @NonNull FrameLayout animationSettingNotification,
      @NonNull SwitchButton animationSettingNotificationTypeSb,
      @NonNull FrameLayout animationSettingTimeBgOne, @NonNull ImageView animationSettingTimeIv,
      @NonNull LinearLayout animationSettingTimeParent, @NonNull TextView animationSettingTv) {
    this.rootView = rootView;
    this.adFl1 = adFl1;
    this.adFl2 = adFl2;
    this.animationSettingAnimText = animationSettingAnimText;
    this.animationSettingAnimTypeSb = animationSettingAnimTypeSb;
    this.animationSettingBg = animationSettingBg;
    this.animationSettingBgText = animationSettingBgText;
    this.animationSettingBgTypeSb = animationSettingBgTypeSb;
    this.animationSettingIv = animationSettingIv;
    this.animationSettingNotification = animationSettingNotification;
    this.animationSettingNotificationTypeSb = animationSettingNotificationTypeSb;
    this.animationSettingTimeBgOne = animationSettingTimeBgOne;
    this.animationSettingTimeIv = animationSettingTimeIv;
    this.animationSettingTimeParent = animationSettingTimeParent;
    this.animationSettingTv = animationSettingTv;
  }

  /**
   * Returns the same stored root on every call, typed as LinearLayout rather than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and gets no container layout
   * parameters; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static LayoutAnimationSettingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimationSettingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while giving false lets the inflater build layout parameters that suit
    // that parent without attaching the view; attaching, when asked for, happens just below.
    View root = inflater.inflate(2131558559, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimationSettingMainBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is set before each search so that, after a break,
    // it names exactly the view that was missing.
    int id;
    // Each break leaves this labelled block at the first absent view and skips the remaining
    // lookups and the constructor, so only a complete set of fourteen views reaches the return.
    // For example, if adFl1 is found but adFl2 is not, id still holds adFl2's ID when control
    // reaches the throw.
    missingId: {
      id = 2131362239;
      FrameLayout adFl1 = ViewBindings.findChildViewById(rootView, id);
      if (adFl1 == null) {
        break missingId;
      }

      id = 2131362257;
      FrameLayout adFl2 = ViewBindings.findChildViewById(rootView, id);
      if (adFl2 == null) {
        break missingId;
      }

      id = 2131362259;
      TextView animationSettingAnimText = ViewBindings.findChildViewById(rootView, id);
      if (animationSettingAnimText == null) {
        break missingId;
      }

      id = 2131362261;
      SwitchButton animationSettingAnimTypeSb = ViewBindings.findChildViewById(rootView, id);
      if (animationSettingAnimTypeSb == null) {
        break missingId;
      }

      id = 2131362262;
      FrameLayout animationSettingBg = ViewBindings.findChildViewById(rootView, id);
      if (animationSettingBg == null) {
        break missingId;
      }

      id = 2131362263;
      TextView animationSettingBgText = ViewBindings.findChildViewById(rootView, id);
      if (animationSettingBgText == null) {
        break missingId;
      }

      id = 2131362287;
      SwitchButton animationSettingBgTypeSb = ViewBindings.findChildViewById(rootView, id);
      if (animationSettingBgTypeSb == null) {
        break missingId;
      }

      id = 2131362330;
      ImageView animationSettingIv = ViewBindings.findChildViewById(rootView, id);
      if (animationSettingIv == null) {
        break missingId;
      }

      id = 2131362383;
      FrameLayout animationSettingNotification = ViewBindings.findChildViewById(rootView, id);
      if (animationSettingNotification == null) {
        break missingId;
      }

      id = 2131362501;
      SwitchButton animationSettingNotificationTypeSb = ViewBindings.findChildViewById(rootView, id);
      if (animationSettingNotificationTypeSb == null) {
        break missingId;
      }

      id = 2131362649;
      FrameLayout animationSettingTimeBgOne = ViewBindings.findChildViewById(rootView, id);
      if (animationSettingTimeBgOne == null) {
        break missingId;
      }

      id = 2131362651;
      ImageView animationSettingTimeIv = ViewBindings.findChildViewById(rootView, id);
      if (animationSettingTimeIv == null) {
        break missingId;
      }

      id = 2131362655;
      LinearLayout animationSettingTimeParent = ViewBindings.findChildViewById(rootView, id);
      if (animationSettingTimeParent == null) {
        break missingId;
      }

      id = 2131362657;
      TextView animationSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (animationSettingTv == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a wrong root type with all
      // children present surfaces as ClassCastException rather than as the missing-view error.
      return new LayoutAnimationSettingMainBinding((LinearLayout) rootView, adFl1, adFl2,
          animationSettingAnimText, animationSettingAnimTypeSb, animationSettingBg,
          animationSettingBgText, animationSettingBgTypeSb, animationSettingIv,
          animationSettingNotification, animationSettingNotificationTypeSb,
          animationSettingTimeBgOne, animationSettingTimeIv, animationSettingTimeParent,
          animationSettingTv);
    }
    // Turns the numeric ID into its resource name so the message is readable; getResourceName
    // throws if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
