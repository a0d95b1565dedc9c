/*
 * Wraps a second native-ad layout in a binding whose fields, lookup order and child ids match
 * those of the big variant; only the layout that inflate() loads is different. Callers use
 * inflate() to build and bind in one step, or call bind() on an existing root. bind() walks the
 * required children one at a time and builds the instance only after every one is found. Otherwise
 * it throws, naming the first missing child. The root is also exposed as contentLayout.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.MediaView;

public final class AdFacebookSmallNativeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView body;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final MediaView iconView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView callToAction;

  @NonNull
  public final TextView sponsoredLabel;

  /**
   * Points to the root view itself, cast in bind(), rather than to a nested layout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  public AdFacebookSmallNativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headline, @NonNull TextView body, @NonNull MediaView mediaView,
      @NonNull MediaView iconView, @NonNull CardView cardView, @NonNull TextView callToAction,
      @NonNull TextView sponsoredLabel, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.headline = headline;
    this.body = body;
    this.mediaView = mediaView;
    this.iconView = iconView;
    this.cardView = cardView;
    this.callToAction = callToAction;
    this.sponsoredLabel = sponsoredLabel;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFacebookSmallNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment, so the root keeps no parent-derived
    // LayoutParams until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFacebookSmallNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root. Passing
    // parent still lets it create matching LayoutParams. Attaching is then done manually below.
    View root = inflater.inflate(2131558468, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFacebookSmallNativeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labelled block acts as an early exit. break leaves id set to the child that was not
    // found, and falling out of the block always ends in the exception below.
    missingId: {
      id = 2131362280;
      // A view of the wrong class under this id fails with ClassCastException at this assignment,
      // not with the missing-view message.
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = 2131362284;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = 2131362288;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = 2131362290;
      MediaView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362291;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362299;
      TextView callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = 2131362300;
      TextView sponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredLabel == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout. It runs only
      // after all seven children have been found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new AdFacebookSmallNativeBinding((ConstraintLayout) rootView, headline, body,
          mediaView, iconView, cardView, callToAction, sponsoredLabel, contentLayout);
    }
    // The resource entry name makes the error readable. An id unknown to these resources would
    // make this lookup throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
