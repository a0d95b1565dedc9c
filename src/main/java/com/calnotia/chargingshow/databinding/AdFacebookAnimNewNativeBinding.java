/*
 * Binds the inflated animated native ad layout, whose root is a CardView, to typed views:
 * call-to-action text, subtitle, two MediaView instances from the com.facebook.ads library,
 * advertiser text and sponsored text. inflate inflates the layout and hands the root to bind, and
 * bind also wraps views inflated elsewhere. bind finds the six children in a fixed order, then
 * casts the root. On the first absent child it throws NullPointerException with that id's resource
 * name.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.MediaView;
import com.calnotia.chargingshow.R;

public final class AdFacebookAnimNewNativeBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Typed as TextView rather than Button, so any TextView subclass under this id is accepted.
   */
  @NonNull
  public final TextView ctaButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final MediaView iconView;

  @NonNull
  public final MediaView coverMediaView;

  @NonNull
  public final TextView advertiserView;

  @NonNull
  public final TextView sponsoredView;

  /**
   * Same object as rootView, because bind fills both from the root cast to CardView.
   */
  @NonNull
  public final CardView cardContainer;

  public AdFacebookAnimNewNativeBinding(@NonNull CardView rootView, @NonNull TextView ctaButton,
      @NonNull TextView subtitleView, @NonNull MediaView iconView,
      @NonNull MediaView coverMediaView, @NonNull TextView advertiserView,
      @NonNull TextView sponsoredView, @NonNull CardView cardContainer) {
    this.rootView = rootView;
    this.ctaButton = ctaButton;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.coverMediaView = coverMediaView;
    this.advertiserView = advertiserView;
    this.sponsoredView = sponsoredView;
    this.cardContainer = cardContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFacebookAnimNewNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFacebookAnimNewNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off so that the parent still supplies layout params, then adds the
    // view to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.ad_facebook_anim_new_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFacebookAnimNewNativeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block: every null lookup breaks out to the single throw after it, and the return is
    // reached only when all six children were found.
    missingId: {
      id = R.id.ctaButton;
      TextView ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.iconView;
      // The icon and the cover are both held as MediaView, so both ids must refer to that class in
      // the layout or the assignment's cast fails.
      MediaView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.coverMediaView;
      MediaView coverMediaView = ViewBindings.findChildViewById(rootView, id);
      if (coverMediaView == null) {
        break missingId;
      }

      id = R.id.advertiserView;
      TextView advertiserView = ViewBindings.findChildViewById(rootView, id);
      if (advertiserView == null) {
        break missingId;
      }

      id = R.id.sponsoredView;
      TextView sponsoredView = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredView == null) {
        break missingId;
      }

      // The root is cast after the lookups, so a layout whose root is not a CardView fails here
      // with ClassCastException instead of a missing-id error.
      CardView cardContainer = (CardView) rootView;

      return new AdFacebookAnimNewNativeBinding((CardView) rootView, ctaButton, subtitleView,
          iconView, coverMediaView, advertiserView, sponsoredView, cardContainer);
    }
    // Reached only through a break, with id naming the first missing child. For example, a missing
    // sponsoredView yields package:id/sponsoredView in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
