/*
 * Holds typed references to the views of one native ad layout whose root is a ConstraintLayout. A
 * caller either gets it from inflate, which inflates the layout resource and hands the new root to
 * bind, or passes a root inflated elsewhere straight to bind. bind resolves seven required
 * children by resource ID in a fixed order. It builds the binding only when every one is found, so
 * no field of a finished binding is null.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.nativex.view.mbfullview.StarLevelLayoutView;

public final class AdMintegralWallpaperNativeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adDesc;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ShapeableImageView adIcon;

  @NonNull
  public final MBMediaView adMedia;

  @NonNull
  public final CardView adMediaCard;

  /**
   * Same object as rootView, because bind casts the root instead of looking this view up.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final StarLevelLayoutView starRatingBar;

  public AdMintegralWallpaperNativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adCallToAction, @NonNull TextView adDesc, @NonNull TextView adHeadline,
      @NonNull ShapeableImageView adIcon, @NonNull MBMediaView adMedia,
      @NonNull CardView adMediaCard, @NonNull ConstraintLayout clContent,
      @NonNull StarLevelLayoutView starRatingBar) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adDesc = adDesc;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.adMediaCard = adMediaCard;
    this.clContent = clContent;
    this.starRatingBar = starRatingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdMintegralWallpaperNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdMintegralWallpaperNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root and not the parent.
    // Passing parent still lets the inflater build matching layout params. The root is added to
    // the parent afterward, so bind always receives the inflated root.
    View root = inflater.inflate(2131558473, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdMintegralWallpaperNativeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID just tried,
    // so the code after the block reports the first missing view. For example, if adCallToAction
    // is found but adDesc is not, id holds adDesc's ID at the break.
    missingId: {
      id = 2131362280;
      // findChildViewById returns null when no view with this ID is found under rootView, and the
      // null checks test for that case.
      TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = 2131362282;
      TextView adDesc = ViewBindings.findChildViewById(rootView, id);
      if (adDesc == null) {
        break missingId;
      }

      id = 2131362286;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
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
      CardView adMediaCard = ViewBindings.findChildViewById(rootView, id);
      if (adMediaCard == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after the
      // first six lookups have succeeded.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = 2131362651;
      StarLevelLayoutView starRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (starRatingBar == null) {
        break missingId;
      }

      return new AdMintegralWallpaperNativeBinding(clContent, adCallToAction,
          adDesc, adHeadline, adIcon, adMedia, adMediaCard, clContent, starRatingBar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
