/*
 * Inflates a layout with a LinearLayout root and keeps nine child views plus one nested binding
 * for an included sub-layout, all found by id beneath the root. inflate hands the tree to bind,
 * which checks the ids in a fixed order, wraps the included view with
 * IncludeSmallBannerContainerBinding.bind as soon as it is found, then passes everything to the
 * constructor. The first missing id stops bind with a NullPointerException naming it; the built
 * object only holds final references.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class IncludeAnimationHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the nested binding rather than the included view; that view's children are reached
   * through it.
   */
  @NonNull
  public final IncludeSmallBannerContainerBinding smallBanner;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView countText;

  public IncludeAnimationHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull FrameLayout avatarFrame,
      @NonNull ShapeableImageView avatarImage, @NonNull FrameLayout badgeFrame,
      @NonNull AppCompatRatingBar ratingBar, @NonNull TextView titleText,
      @NonNull IncludeSmallBannerContainerBinding smallBanner, @NonNull TextView subtitleText,
      @NonNull LinearLayout infoLayout, @NonNull TextView countText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.avatarFrame = avatarFrame;
    this.avatarImage = avatarImage;
    this.badgeFrame = badgeFrame;
    this.ratingBar = ratingBar;
    this.titleText = titleText;
    this.smallBanner = smallBanner;
    this.subtitleText = subtitleText;
    this.infoLayout = infoLayout;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAnimationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAnimationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the inflated root itself rather than the
    // parent; attaching is a separate step.
    View root = inflater.inflate(2131558538, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAnimationHeaderBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the id of the first missing one is reported.
    int id;
    // Lookups run top to bottom and the first failure breaks out with id still set; for example,
    // with ratingBar absent id stays at the fifth value tried, and the banner, texts and info
    // layout are never searched.
    missingId: {
      id = 2131362373;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362374;
      FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = 2131362375;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362376;
      FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
      if (badgeFrame == null) {
        break missingId;
      }

      id = 2131362526;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = 2131362574;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362578;
      // Found as a plain View because only the nested binding needs its concrete type.
      View smallBanner = ViewBindings.findChildViewById(rootView, id);
      if (smallBanner == null) {
        break missingId;
      }
      // The included view is wrapped here, before subtitleText and the later views are searched.
      IncludeSmallBannerContainerBinding binding_smallBanner = IncludeSmallBannerContainerBinding.bind(smallBanner);

      id = 2131362591;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362592;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131362615;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException.
      return new IncludeAnimationHeaderBinding((LinearLayout) rootView, headerLayout, avatarFrame,
          avatarImage, badgeFrame, ratingBar, titleText, binding_smallBanner, subtitleText,
          infoLayout, countText);
    }
    // Reached only by a break; the message names the resource of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
