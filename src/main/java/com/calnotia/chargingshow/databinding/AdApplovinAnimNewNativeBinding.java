/*
 * Binds the inflated animated native ad layout to typed views: a call-to-action button, headline,
 * body, icon, a media container, advertiser text, a card and an overlay. inflate inflates the
 * layout and forwards the root to bind, and bind can also be used on a view that was inflated
 * elsewhere. bind resolves each child by id in a fixed order and stops at the first one that is
 * absent, throwing NullPointerException with that id's resource name. A binding it returns
 * therefore has every field non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.calnotia.chargingshow.R;

public final class AdApplovinAnimNewNativeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button ctaButton;

  @NonNull
  public final TextView headlineView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final ShapeableImageView iconView;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final TextView advertiserView;

  @NonNull
  public final CardView cardView;

  /**
   * Held as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View overlayView;

  public AdApplovinAnimNewNativeBinding(@NonNull FrameLayout rootView, @NonNull Button ctaButton,
      @NonNull TextView headlineView, @NonNull TextView bodyView,
      @NonNull ShapeableImageView iconView, @NonNull FrameLayout mediaContainer,
      @NonNull TextView advertiserView, @NonNull CardView cardView, @NonNull View overlayView) {
    this.rootView = rootView;
    this.ctaButton = ctaButton;
    this.headlineView = headlineView;
    this.bodyView = bodyView;
    this.iconView = iconView;
    this.mediaContainer = mediaContainer;
    this.advertiserView = advertiserView;
    this.cardView = cardView;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdApplovinAnimNewNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdApplovinAnimNewNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params still apply, and adds the view to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.ad_applovin_anim_new_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdApplovinAnimNewNativeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block. Falling out of it leads straight to the throw,
    // and the return inside is reached only when all eight views were found.
    missingId: {
      id = R.id.ctaButton;
      // findChildViewById searches rootView's descendants, and the result is cast by the
      // assignment's type, so a view of another class under this id fails with ClassCastException
      // rather than returning null.
      Button ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.headlineView;
      TextView headlineView = ViewBindings.findChildViewById(rootView, id);
      if (headlineView == null) {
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
      FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.advertiserView;
      TextView advertiserView = ViewBindings.findChildViewById(rootView, id);
      if (advertiserView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with a different root type fails here after
      // all children were found.
      return new AdApplovinAnimNewNativeBinding((FrameLayout) rootView, ctaButton, headlineView,
          bodyView, iconView, mediaContainer, advertiserView, cardView, overlayView);
    }
    // Reached only through a break, so id names the first missing view in lookup order. For
    // example, if headlineView is absent, bodyView and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
