/*
 * Holds typed references to the views of the large native ad layout: the call-to-action button,
 * the advertiser, body and title texts, the icon, the media container, the badge and the content
 * layout. inflate creates the tree under a FrameLayout root, and bind looks up eight children in
 * order, stopping at the first absent one. The root itself is stored twice, as rootView and as
 * adContainer. Both fields therefore refer to one FrameLayout, and changes through either affect
 * the same view.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.calnotia.chargingshow.R;

public final class AdNativeBigBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView adBadgeText;

  @NonNull
  public final AppCompatTextView advertiserText;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final AppCompatButton callToActionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeableImageView iconImage;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Three AppCompatTextView and two FrameLayout parameters sit in this list, so arguments must
   * keep the order in which bind passes them. The last one, adContainer, is expected to be the
   * root itself.
   */
  public AdNativeBigBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton callToActionButton, @NonNull AppCompatTextView advertiserText,
      @NonNull AppCompatTextView bodyText, @NonNull AppCompatTextView titleText,
      @NonNull ShapeableImageView iconImage, @NonNull FrameLayout mediaContainer,
      @NonNull TextView adBadgeText, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.callToActionButton = callToActionButton;
    this.advertiserText = advertiserText;
    this.bodyText = bodyText;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.mediaContainer = mediaContainer;
    this.adBadgeText = adBadgeText;
    this.contentLayout = contentLayout;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeBigBinding inflate(@NonNull LayoutInflater inflater) {
    // With parent null, the root's layout_* attributes are ignored at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the FrameLayout root instead of parent, which bind casts. parent is
    // still used for layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ad_native_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeBigBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out with id left at that view's id. For example, if
    // ad_media_container is absent, the five views before it are found and the exception names
    // ad_media_container.
    missingId: {
      id = R.id.ad_call_to_action_button;
      AppCompatButton callToActionButton = ViewBindings.findChildViewById(rootView, id);
      if (callToActionButton == null) {
        break missingId;
      }

      id = R.id.ad_advertiser_text;
      AppCompatTextView advertiserText = ViewBindings.findChildViewById(rootView, id);
      if (advertiserText == null) {
        break missingId;
      }

      id = R.id.ad_body_text;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.ad_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ad_icon_image;
      ShapeableImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ad_media_container;
      FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      // The badge is declared as a plain TextView, so any TextView subclass in the layout fits
      // here. The three text fields above require AppCompatTextView.
      id = R.id.ad_badge_text;
      TextView adBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (adBadgeText == null) {
        break missingId;
      }

      id = R.id.ad_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root view also serves as the ad container.
      FrameLayout adContainer = (FrameLayout) rootView;

      // adContainer skips the lookup, so it cannot trigger the missingId path. It and rootView
      // come from the same cast, which throws ClassCastException if the root is not a FrameLayout.
      return new AdNativeBigBinding((FrameLayout) rootView, callToActionButton, advertiserText,
          bodyText, titleText, iconImage, mediaContainer, adBadgeText, contentLayout, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
