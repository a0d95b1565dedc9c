/*
 * Holds typed references to the views of the ad_native_wallpaper layout, a FrameLayout root with
 * seven required descendants. inflate builds the layout and calls bind, which finds each
 * descendant by id in a fixed order and constructs the binding only after all seven are found. The
 * first missing one makes bind throw a NullPointerException carrying that id's resource name.
 * Unlike the small ad layout's binding, this one looks up no call-to-action view, and its
 * description and body fields are plain TextView.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.calnotia.chargingshow.R;

public final class AdNativeWallpaperBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView adHeadline;

  /**
   * Declared as TextView, so the layout may use any TextView subclass for ad_description. A view
   * found under that id that is not a TextView fails with ClassCastException at the assignment in
   * bind, not with the missing-view error.
   */
  @NonNull
  public final TextView adDescription;

  @NonNull
  public final TextView textBody;

  @NonNull
  public final ShapeableImageView adAppIcon;

  @NonNull
  public final CardView adAppIconShadow;

  @NonNull
  public final TextView adAdAttribution;

  @NonNull
  public final ConstraintLayout bodyRoot;

  @NonNull
  public final FrameLayout nativeAdView;

  public AdNativeWallpaperBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView adHeadline, @NonNull TextView adDescription,
      @NonNull TextView textBody, @NonNull ShapeableImageView adAppIcon,
      @NonNull CardView adAppIconShadow, @NonNull TextView adAdAttribution,
      @NonNull ConstraintLayout bodyRoot, @NonNull FrameLayout nativeAdView) {
    this.rootView = rootView;
    this.adHeadline = adHeadline;
    this.adDescription = adDescription;
    this.textBody = textBody;
    this.adAppIcon = adAppIcon;
    this.adAppIconShadow = adAppIconShadow;
    this.adAdAttribution = adAdAttribution;
    this.bodyRoot = bodyRoot;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_native_wallpaper, parent, false);
    // Needs a non-null parent when attachToParent is true; otherwise the inflated root stays
    // detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeWallpaperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup so the code after the block knows which one failed; if
      // ad_headline is found but textBody is not, the message names textBody.
      id = R.id.ad_headline;
      AppCompatTextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_description;
      TextView adDescription = ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
        break missingId;
      }

      id = R.id.textBody;
      TextView textBody = ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      id = R.id.ad_app_icon;
      ShapeableImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_app_icon_shadow;
      CardView adAppIconShadow = ViewBindings.findChildViewById(rootView, id);
      if (adAppIconShadow == null) {
        break missingId;
      }

      id = R.id.ad_ad_attribution;
      TextView adAdAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAdAttribution == null) {
        break missingId;
      }

      id = R.id.bodyRoot;
      ConstraintLayout bodyRoot = ViewBindings.findChildViewById(rootView, id);
      if (bodyRoot == null) {
        break missingId;
      }

      // nativeAdView and rootView are the same root, cast twice; a root of another class throws
      // ClassCastException here.
      FrameLayout nativeAdView = (FrameLayout) rootView;

      return new AdNativeWallpaperBinding((FrameLayout) rootView, adHeadline, adDescription,
          textBody, adAppIcon, adAppIconShadow, adAdAttribution, bodyRoot, nativeAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
