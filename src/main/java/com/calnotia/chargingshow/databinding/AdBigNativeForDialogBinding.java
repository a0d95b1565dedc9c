/*
 * Wraps an inflated ad card layout and gives typed references to its title, advertiser,
 * description, icon, media view, star rating and call-to-action views. Callers either inflate the
 * layout through one of the inflate methods, which then call bind, or hand an already inflated
 * view to bind directly. bind looks up each view by ID and stops at the first one it cannot find,
 * throwing with that view's resource name.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.nativex.view.mbfullview.StarLevelLayoutView;
import com.calnotia.chargingshow.R;

/**
 * <p>AdBigNativeForDialogBinding对象
 * 广告大卡片
 */
public final class AdBigNativeForDialogBinding implements ViewBinding {
  /**
   * Holds the same object as adContent, because bind passes the root view for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final ConstraintLayout adContent;

  @NonNull
  public final TextView adDescription;

  @NonNull
  public final ShapeableImageView adIcon;

  @NonNull
  public final MBMediaView adMediaView;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final StarLevelLayoutView starRating;

  public AdBigNativeForDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull TextView adCallToAction,
      @NonNull ConstraintLayout adContent, @NonNull TextView adDescription,
      @NonNull ShapeableImageView adIcon, @NonNull MBMediaView adMediaView,
      @NonNull TextView adTitle, @NonNull StarLevelLayoutView starRating) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adCallToAction = adCallToAction;
    this.adContent = adContent;
    this.adDescription = adDescription;
    this.adIcon = adIcon;
    this.adMediaView = adMediaView;
    this.adTitle = adTitle;
    this.starRating = starRating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBigNativeForDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout parameters have nothing to be resolved against, and
    // the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdBigNativeForDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be generated; attaching is
    // done by hand below. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.ad_big_native_for_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBigNativeForDialogBinding bind(@NonNull View rootView) {
    // Keeps the ID currently being looked up, so the code after the block can name the first view
    // that was missing.
    int id;
    // Every null lookup breaks out of this labeled block; only when all seven lookups succeed does
    // control reach the return.
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = rootView.findViewById(id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      TextView adCallToAction = rootView.findViewById(id);
      if (adCallToAction == null) {
        break missingId;
      }

      // The root view itself is the content container
      ConstraintLayout adContent = (ConstraintLayout) rootView;

      id = R.id.ad_description;
      TextView adDescription = rootView.findViewById(id);
      if (adDescription == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ShapeableImageView adIcon = rootView.findViewById(id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_mediaView;
      MBMediaView adMediaView = rootView.findViewById(id);
      if (adMediaView == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = rootView.findViewById(id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.star_rating;
      StarLevelLayoutView starRating = rootView.findViewById(id);
      if (starRating == null) {
        break missingId;
      }

      // adContent appears twice because it serves as both the root and the content container. A
      // root view that is not a ConstraintLayout fails at the earlier cast with a
      // ClassCastException, not here.
      return new AdBigNativeForDialogBinding(adContent, adAdvertiser,
          adCallToAction, adContent, adDescription, adIcon, adMediaView, adTitle, starRating);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
