/*
 * Binds the inflated wallpaper native ad layout to its call-to-action button, headline, subtitle,
 * body, icon, card and content layout under a FrameLayout root. inflate creates the view tree and
 * passes its root to bind, and bind alone wraps a tree that is already inflated. bind tries each
 * id in a fixed order and gives up at the first absent one with a NullPointerException holding
 * that id's resource name. A returned binding therefore holds no null view.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.calnotia.chargingshow.R;

public final class AdApplovinWallpaperNativeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button ctaButton;

  @NonNull
  public final TextView headlineView;

  /**
   * Second line of text alongside headlineView, looked up right after it in bind.
   */
  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final ShapeableImageView iconView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  public AdApplovinWallpaperNativeBinding(@NonNull FrameLayout rootView,
      @NonNull Button ctaButton, @NonNull TextView headlineView, @NonNull TextView subtitleView,
      @NonNull TextView bodyView, @NonNull ShapeableImageView iconView,
      @NonNull CardView cardView, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.ctaButton = ctaButton;
    this.headlineView = headlineView;
    this.subtitleView = subtitleView;
    this.bodyView = bodyView;
    this.iconView = iconView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdApplovinWallpaperNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdApplovinWallpaperNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params. Attaching happens through addView and only
    // when attachToParent is true, so a null parent is usable only with false.
    View root = inflater.inflate(R.layout.ad_applovin_wallpaper_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdApplovinWallpaperNativeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A missing view breaks out of this labeled block into the shared throw, with id still naming
    // that view.
    missingId: {
      id = R.id.ctaButton;
      // findChildViewById walks rootView's descendants, and the result is cast by the assignment's
      // type, so a view of the wrong class under this id fails with ClassCastException.
      Button ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.headlineView;
      TextView headlineView = ViewBindings.findChildViewById(rootView, id);
      if (headlineView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.bodyView;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ShapeableImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, so a different root type fails after all seven
      // lookups have passed.
      return new AdApplovinWallpaperNativeBinding((FrameLayout) rootView, ctaButton, headlineView,
          subtitleView, bodyView, iconView, cardView, contentLayout);
    }
    // Reached only by a break. The id becomes its resource name, e.g. package:id/subtitleView if
    // only the subtitle is missing, and the exception carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
