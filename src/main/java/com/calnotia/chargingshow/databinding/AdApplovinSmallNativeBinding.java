/*
 * Binds the inflated small native ad layout to typed references for its call-to-action button,
 * headline, body, icon, card, advertiser text and content layout under a FrameLayout root. Use
 * inflate to create the layout and bind it in one step, or bind to wrap a view inflated elsewhere.
 * bind looks up the seven children in a fixed order, and the first missing one ends the search
 * with a NullPointerException carrying its resource name. Every field of a returned binding is
 * non-null.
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

public final class AdApplovinSmallNativeBinding implements ViewBinding {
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
  public final CardView cardView;

  @NonNull
  public final TextView advertiserView;

  /**
   * Must be a ConstraintLayout in the layout, because the lookup result is cast to this type.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  public AdApplovinSmallNativeBinding(@NonNull FrameLayout rootView, @NonNull Button ctaButton,
      @NonNull TextView headlineView, @NonNull TextView bodyView,
      @NonNull ShapeableImageView iconView, @NonNull CardView cardView,
      @NonNull TextView advertiserView, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.ctaButton = ctaButton;
    this.headlineView = headlineView;
    this.bodyView = bodyView;
    this.iconView = iconView;
    this.cardView = cardView;
    this.advertiserView = advertiserView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdApplovinSmallNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdApplovinSmallNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params. The separate addView
    // attaches only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_applovin_small_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdApplovinSmallNativeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw after it, leaving id set to
    // the view that was not found.
    missingId: {
      id = R.id.ctaButton;
      // Each lookup searches the descendants of rootView. A view found under the id but of another
      // class fails on the assignment's cast.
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
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.advertiserView;
      TextView advertiserView = ViewBindings.findChildViewById(rootView, id);
      if (advertiserView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The FrameLayout cast of rootView happens only after every child was found, so a root of
      // another type fails here with ClassCastException.
      return new AdApplovinSmallNativeBinding((FrameLayout) rootView, ctaButton, headlineView,
          bodyView, iconView, cardView, advertiserView, contentLayout);
    }
    // Reached only after a break. The id is converted to its resource name so the message names
    // the missing view, e.g. package:id/cardView when the card lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
