/*
 * Wraps a dialog layout with a ConstraintLayout root and exposes seven children: three card views,
 * a styled text view, two image views and a guideline. The guideline is bound like any other view
 * even though a ConstraintLayout guideline only positions other children, so its ID must stay in
 * the layout or bind fails. inflate creates the tree, detached or attached to a given parent, and
 * then calls bind. bind resolves the seven IDs one by one and throws NullPointerException with the
 * resource name of the first absent one.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogInternalAdsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView topCard;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CardView middleCard;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView bottomCard;

  public DialogInternalAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView topCard, @NonNull AppCompatTextView titleText, @NonNull ImageView iconView,
      @NonNull CardView middleCard, @NonNull Guideline guideline, @NonNull ImageView imageView,
      @NonNull CardView bottomCard) {
    this.rootView = rootView;
    this.topCard = topCard;
    this.titleText = titleText;
    this.iconView = iconView;
    this.middleCard = middleCard;
    this.guideline = guideline;
    this.imageView = imageView;
    this.bottomCard = bottomCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInternalAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInternalAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558496, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInternalAdsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup is a generic call whose result is cast to the declared variable type. A view
      // of the wrong class under an ID therefore throws ClassCastException instead of breaking out
      // to the missing-ID error.
      id = 2131362363;
      CardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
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

      id = 2131362405;
      CardView middleCard = ViewBindings.findChildViewById(rootView, id);
      if (middleCard == null) {
        break missingId;
      }

      id = 2131362413;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131362430;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The follow-us binding reads this same ID as an ImageView, but here a CardView is expected.
      // The lookup only searches the tree passed to bind, so only this layout's view under the ID
      // has to match.
      id = 2131362480;
      CardView bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      return new DialogInternalAdsBinding((ConstraintLayout) rootView, topCard, titleText,
          iconView, middleCard, guideline, imageView, bottomCard);
    }
    // This point is reached only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
