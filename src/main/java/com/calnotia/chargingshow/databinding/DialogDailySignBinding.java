/*
 * Gives typed access to the dialog_daily_sign layout: inflate creates the tree from that resource,
 * bind finds six required children by id, and the constructor stores them with the RelativeLayout
 * root. Every child must be present for a binding to be returned; bind stops at the first missing
 * one and throws a NullPointerException whose message carries that id's resource name. The fields
 * are final, so an instance always refers to the tree it was bound to.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView;

public final class DialogDailySignBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final ImageView ivGeted;

  @NonNull
  public final FrameLayout flSignHis;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secLayout;

  @NonNull
  public final MyLottieAnimationView anim;

  /**
   * Assigns fields without checks; bind verifies the views before calling this.
   */
  public DialogDailySignBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvDay,
      @NonNull ImageView ivGeted, @NonNull FrameLayout flSignHis,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secLayout,
      @NonNull MyLottieAnimationView anim) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.ivGeted = ivGeted;
    this.flSignHis = flSignHis;
    this.firstLayout = firstLayout;
    this.secLayout = secLayout;
    this.anim = anim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout's own root comes back; attaching is done below by hand.
    View root = inflater.inflate(R.layout.dialog_daily_sign, parent, false);
    // With true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailySignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each search, so after a break it names the view that failed; e.g. if tvDay
    // is found but ivGeted is not, id holds ivGeted's id and the remaining four lookups never run.
    missingId: {
      id = 2131362280;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = 2131362386;
      ImageView ivGeted = ViewBindings.findChildViewById(rootView, id);
      if (ivGeted == null) {
        break missingId;
      }

      id = 2131362415;
      FrameLayout flSignHis = ViewBindings.findChildViewById(rootView, id);
      if (flSignHis == null) {
        break missingId;
      }

      id = 2131362417;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131362418;
      LinearLayout secLayout = ViewBindings.findChildViewById(rootView, id);
      if (secLayout == null) {
        break missingId;
      }

      id = 2131362503;
      // findChildViewById returns a generic type, so a view with this id of another class fails
      // the implicit cast to MyLottieAnimationView with ClassCastException.
      MyLottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is cast to RelativeLayout.
      return new DialogDailySignBinding((RelativeLayout) rootView, tvDay, ivGeted, flSignHis,
          firstLayout, secLayout, anim);
    }
    // getResourceName throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
