/*
 * Binds a ConstraintLayout-rooted dialog layout to eight fields: a card, two styled text views, an
 * image view, two guidelines and a frame container. Its first five IDs are the same ones the
 * internal-ads binding reads, with a different view type at one of them. Each layout therefore has
 * to declare the classes its own binding expects. inflate and bind follow the same path as the
 * other bindings: create the tree, then resolve each ID in order and fail on the first that is
 * absent.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogInternalVideoAdsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final FrameLayout videoContainer;

  public DialogInternalVideoAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull AppCompatTextView titleText, @NonNull ImageView iconView,
      @NonNull AppCompatTextView subtitleText, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.titleText = titleText;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInternalVideoAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInternalVideoAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the root manually gives the same attachment as letting the inflater attach. It also
    // keeps the inflated root as the value handed to bind, since inflating with attach set to true
    // returns the parent instead.
    View root = inflater.inflate(2131558497, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInternalVideoAdsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362363;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362365;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362403;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // This ID is an AppCompatTextView here but a CardView in the internal-ads binding. The cast
      // follows this binding's field type, so the layout inflated here must put an
      // AppCompatTextView or a subclass there.
      id = 2131362405;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362413;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = 2131362414;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = 2131362638;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Construction happens only after all seven lookups succeed, so no binding with a null field
      // can leave this method.
      return new DialogInternalVideoAdsBinding((ConstraintLayout) rootView, cardView, titleText,
          iconView, subtitleText, startGuideline, endGuideline, videoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
