/*
 * Holds references to the six child views of the internal open-app ad layout under its FrameLayout
 * root. The inflate overloads inflate the layout and pass its root to bind. bind finds each
 * required id, stops at the first absent one with a NullPointerException naming it, and otherwise
 * builds the binding. The fields are final and set only by the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calnotia.chargingshow.R;

public final class ActivityInternalOpenAppAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A MaterialButton from the Material Components library. The view with this id must be that
   * class, or bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView ctaText;

  /**
   * Parameter order matches both the field order and the order in which bind passes its lookups.
   */
  public ActivityInternalOpenAppAdBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull TextView appNameText,
      @NonNull FrameLayout adContainer, @NonNull TextView descriptionText,
      @NonNull LinearLayout footerLayout, @NonNull TextView ctaText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.appNameText = appNameText;
    this.adContainer = adContainer;
    this.descriptionText = descriptionText;
    this.footerLayout = footerLayout;
    this.ctaText = ctaText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternalOpenAppAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityInternalOpenAppAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root that bind
    // expects, not the parent.
    View root = inflater.inflate(R.layout.activity_internal_open_app_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternalOpenAppAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.appNameText;
      TextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.ctaText;
      TextView ctaText = ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. Another root class throws
      // ClassCastException here.
      return new ActivityInternalOpenAppAdBinding((FrameLayout) rootView, actionButton, appNameText,
          adContainer, descriptionText, footerLayout, ctaText);
    }
    // Converts the failing id back to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
