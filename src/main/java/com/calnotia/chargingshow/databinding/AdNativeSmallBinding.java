/*
 * Holds typed references to the views of the ad_native_small layout, whose root is a FrameLayout.
 * Either inflate overload builds the layout from R.layout.ad_native_small and hands the root to
 * bind. bind looks up eight required descendants by id and passes them, with the root, to the
 * constructor. If any id is not found, bind throws a NullPointerException naming that id's
 * resource name, so a binding that bind returns has no null field. The instance keeps no other
 * state and never looks the views up again.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.calnotia.chargingshow.R;

public final class AdNativeSmallBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final AppCompatTextView adHeadline;

  @NonNull
  public final AppCompatTextView adDescription;

  @NonNull
  public final AppCompatTextView textBody;

  @NonNull
  public final ShapeableImageView adAppIcon;

  @NonNull
  public final CardView adAppIconShadow;

  @NonNull
  public final TextView adAdAttribution;

  @NonNull
  public final ConstraintLayout bodyRoot;

  /**
   * Same object as rootView: bind casts the root once for each of the two fields, so both point at
   * the one FrameLayout.
   */
  @NonNull
  public final FrameLayout nativeAdView;

  public AdNativeSmallBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton adCallToAction,
      @NonNull AppCompatTextView adHeadline, @NonNull AppCompatTextView adDescription,
      @NonNull AppCompatTextView textBody, @NonNull ShapeableImageView adAppIcon,
      @NonNull CardView adAppIconShadow, @NonNull TextView adAdAttribution,
      @NonNull ConstraintLayout bodyRoot, @NonNull FrameLayout nativeAdView) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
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
  public static AdNativeSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the returned root has no parent and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but does not attach here, so the root can take layout parameters
    // from parent. Attaching is done afterwards by addView, and only when asked. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.ad_native_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so when the view comes back null the break leaves
      // id naming the missing view. With ad_call_to_action present but ad_headline absent, id ends
      // as R.id.ad_headline.
      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      AppCompatTextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_description;
      AppCompatTextView adDescription = ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
        break missingId;
      }

      id = R.id.textBody;
      AppCompatTextView textBody = ViewBindings.findChildViewById(rootView, id);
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

      // No lookup here: the root itself is used, and the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      FrameLayout nativeAdView = (FrameLayout) rootView;

      return new AdNativeSmallBinding((FrameLayout) rootView, adCallToAction, adHeadline,
          adDescription, textBody, adAppIcon, adAppIconShadow, adAdAttribution, bodyRoot,
          nativeAdView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
