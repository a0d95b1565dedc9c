/*
 * Binds the dialog_charging_wallpaper layout, whose RelativeLayout root holds one TextView and one
 * ImageView found by the IDs text and image. The inflate overloads build that tree and pass its
 * root to bind, which throws a NullPointerException naming the first ID it cannot find.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;

public final class DialogChargingWallpaperBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView image;

  public DialogChargingWallpaperBinding(@NonNull RelativeLayout rootView, @NonNull TextView text,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.text = text;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargingWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargingWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching, if asked for, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_charging_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargingWallpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast, but only after both lookups have
      // succeeded.
      return new DialogChargingWallpaperBinding((RelativeLayout) rootView, text, image);
    }
    // id still holds whichever of the two IDs failed, with text checked before image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
