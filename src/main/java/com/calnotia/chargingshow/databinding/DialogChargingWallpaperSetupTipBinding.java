/*
 * Binds the dialog_charging_wallpaper_setup_tip layout: the inflate overloads create the view
 * tree, and bind looks up ten child views by ID beneath the FrameLayout root before handing them,
 * with the root, to the constructor. Lookups run in a fixed order, and the first one that returns
 * null ends binding with a NullPointerException naming that ID. The root is exposed twice, as
 * rootView and as frameLayout, so both fields point to the same object.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;

public final class DialogChargingWallpaperSetupTipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageThird;

  /**
   * Not a separate child: bind fills it with the root view itself, so changes made through
   * frameLayout affect rootView and the other way round.
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Bound to setup_tip_linear_first. linearSecond and the three text fields likewise use IDs
   * starting with setup_tip_, unlike the IDs used for the images, the button and frameContent.
   */
  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  /**
   * Assigns each argument as passed, with no checks; bind supplies the same root for both rootView
   * and frameLayout.
   */
  public DialogChargingWallpaperSetupTipBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameContent, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull Button button, @NonNull ImageView imageThird,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearFirst,
      @NonNull LinearLayout linearSecond, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView textThird) {
    this.rootView = rootView;
    this.frameContent = frameContent;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.button = button;
    this.imageThird = imageThird;
    this.frameLayout = frameLayout;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargingWallpaperSetupTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargingWallpaperSetupTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, a null parent makes addView throw, so callers asking for
    // attachment must pass a container.
    View root = inflater.inflate(R.layout.dialog_charging_wallpaper_setup_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargingWallpaperSetupTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame_content;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.image_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image_third;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this step cannot break out; the cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.setup_tip_linear_first;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = R.id.setup_tip_linear_second;
      LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearSecond == null) {
        break missingId;
      }

      id = R.id.setup_tip_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.setup_tip_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.setup_tip_text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      return new DialogChargingWallpaperSetupTipBinding((FrameLayout) rootView, frameContent,
          imageFirst, imageSecond, button, imageThird, frameLayout, linearFirst, linearSecond,
          textFirst, textSecond, textThird);
    }
    // id still holds the ID whose lookup broke out, and getResourceName turns it into its full
    // name for the message; no partial binding is returned on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
