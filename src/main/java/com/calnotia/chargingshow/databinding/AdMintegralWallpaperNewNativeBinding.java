/*
 * Holds typed references to the views of a native ad layout whose root is a FrameLayout. inflate
 * builds the layout from its resource and passes the new root to bind, and bind can also be called
 * directly on an existing root. bind resolves nine required children by ID in a set order. It
 * fails with a NullPointerException naming the first child that is absent, so a returned binding
 * never holds a null field.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.widget.MBAdChoice;

public final class AdMintegralWallpaperNewNativeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MBAdChoice adChoice;

  @NonNull
  public final TextView adCta;

  @NonNull
  public final TextView adDesc;

  @NonNull
  public final TextView adHead;

  @NonNull
  public final ShapeableImageView adIcon;

  @NonNull
  public final MBMediaView adMedia;

  @NonNull
  public final CardView adMediaContainer;

  @NonNull
  public final TextView closeAdTime;

  @NonNull
  public final ImageView ivClose;

  /**
   * The parameters come in a different order from the field declarations, with adDesc before
   * adChoice. Callers must follow this signature, not the field order.
   */
  public AdMintegralWallpaperNewNativeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView adCta, @NonNull TextView adDesc, @NonNull MBAdChoice adChoice,
      @NonNull TextView adHead, @NonNull ShapeableImageView adIcon, @NonNull MBMediaView adMedia,
      @NonNull CardView adMediaContainer, @NonNull TextView closeAdTime,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.adCta = adCta;
    this.adDesc = adDesc;
    this.adChoice = adChoice;
    this.adHead = adHead;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.adMediaContainer = adMediaContainer;
    this.closeAdTime = closeAdTime;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdMintegralWallpaperNewNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdMintegralWallpaperNewNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root rather than the parent. The
    // parent is still used for layout params, and the view is attached by hand just below.
    View root = inflater.inflate(2131558474, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdMintegralWallpaperNewNativeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the error path with id left at
    // the failing ID. For example, if the first eight lookups succeed and ivClose is absent, the
    // message names ivClose's resource.
    missingId: {
      id = 2131362280;
      TextView adCta = ViewBindings.findChildViewById(rootView, id);
      if (adCta == null) {
        break missingId;
      }

      id = 2131362281;
      TextView adDesc = ViewBindings.findChildViewById(rootView, id);
      if (adDesc == null) {
        break missingId;
      }

      id = 2131362285;
      // The lookup is generic, so its result is assigned as MBAdChoice without a written cast. A
      // view of another class under this ID throws ClassCastException at this assignment.
      MBAdChoice adChoice = ViewBindings.findChildViewById(rootView, id);
      if (adChoice == null) {
        break missingId;
      }

      id = 2131362287;
      TextView adHead = ViewBindings.findChildViewById(rootView, id);
      if (adHead == null) {
        break missingId;
      }

      id = 2131362288;
      ShapeableImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = 2131362290;
      MBMediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = 2131362291;
      CardView adMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (adMediaContainer == null) {
        break missingId;
      }

      id = 2131362299;
      TextView closeAdTime = ViewBindings.findChildViewById(rootView, id);
      if (closeAdTime == null) {
        break missingId;
      }

      id = 2131362401;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child is found, so a root of the wrong
      // type ends in a ClassCastException and not in the missing-view error.
      return new AdMintegralWallpaperNewNativeBinding((FrameLayout) rootView, adCta, adDesc,
          adChoice, adHead, adIcon, adMedia, adMediaContainer, closeAdTime, ivClose);
    }
    // The message carries the resource name of the ID left in id, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
