/*
 * Binds the inflated big native ad layout, rooted in a FrameLayout, to its call-to-action button,
 * headline, body, icon, card, advertiser text and content layout. inflate inflates that layout and
 * hands the root to bind, while bind alone serves views inflated by other code. bind fetches the
 * seven children by id one after another and throws NullPointerException with the resource name of
 * the first one it cannot find. A returned binding never holds a null view.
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

public final class AdApplovinBigNativeBinding implements ViewBinding {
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
   * Typed as ConstraintLayout, so the view under contentLayout must be one or the lookup's cast
   * fails.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  public AdApplovinBigNativeBinding(@NonNull FrameLayout rootView, @NonNull Button ctaButton,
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
  public static AdApplovinBigNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdApplovinBigNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attaching left to the addView below.
    // Calling with attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ad_applovin_big_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdApplovinBigNativeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets every missing-view case share the single throw after it, with id
    // recording the view that broke out.
    missingId: {
      id = R.id.ctaButton;
      // Lookups run in the order the fields are declared, so when several views are absent the
      // error reports the earliest of them.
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

      // The root is cast to FrameLayout after all lookups, so a wrong root type shows up as
      // ClassCastException and not as a missing-id error.
      return new AdApplovinBigNativeBinding((FrameLayout) rootView, ctaButton, headlineView,
          bodyView, iconView, cardView, advertiserView, contentLayout);
    }
    // Resolves the failing id to its resource name, e.g. package:id/iconView when the icon lookup
    // breaks out, and the next line throws with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
