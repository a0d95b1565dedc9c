/*
 * Binds a small native-ad layout with a ConstraintLayout root and the same kinds of children as
 * the large variant: title, body, call-to-action, icon, media view, sponsored label and star
 * rating. inflate() loads the layout and delegates to bind(). bind() checks the children in a
 * fixed order, returns the binding when all are present, and otherwise throws naming the first one
 * missing. The root is reused as contentLayout, and its cast falls after the first five lookups
 * rather than at the start or the end.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.nativex.view.mbfullview.StarLevelLayoutView;

public final class AdMintegralSmallNativeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView callToAction;

  @NonNull
  public final ShapeableImageView iconView;

  @NonNull
  public final MBMediaView mediaView;

  /**
   * Assigned the root itself in bind(), so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView sponsoredLabel;

  @NonNull
  public final StarLevelLayoutView starRatingView;

  public AdMintegralSmallNativeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull TextView body, @NonNull TextView callToAction, @NonNull ShapeableImageView iconView,
      @NonNull MBMediaView mediaView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView sponsoredLabel, @NonNull StarLevelLayoutView starRatingView) {
    this.rootView = rootView;
    this.title = title;
    this.body = body;
    this.callToAction = callToAction;
    this.iconView = iconView;
    this.mediaView = mediaView;
    this.contentLayout = contentLayout;
    this.sponsoredLabel = sponsoredLabel;
    this.starRatingView = starRatingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdMintegralSmallNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the root's layout_ attributes take no
    // effect until the caller adds it with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdMintegralSmallNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the inflater returns this layout's root instead of parent, while
    // still giving it parent-specific LayoutParams.
    View root = inflater.inflate(2131558472, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdMintegralSmallNativeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id tracks the lookup in progress. A break leaves it at the child that came back null, and
    // the error after the block names that child.
    missingId: {
      id = 2131362280;
      // Assigning to a concrete type inserts a cast. A mismatched view class under this id throws
      // ClassCastException instead of returning null.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362282;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = 2131362286;
      TextView callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = 2131362288;
      ShapeableImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362290;
      MBMediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // The root cast comes after five lookups. If the root is not a ConstraintLayout,
      // ClassCastException is thrown here even when a later child, such as the sponsored label or
      // star rating, is also missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131362299;
      TextView sponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredLabel == null) {
        break missingId;
      }

      id = 2131362651;
      // The star-rating view is mandatory in this binding; its absence aborts with the
      // missing-view error.
      StarLevelLayoutView starRatingView = ViewBindings.findChildViewById(rootView, id);
      if (starRatingView == null) {
        break missingId;
      }

      return new AdMintegralSmallNativeBinding((ConstraintLayout) rootView, title, body, callToAction,
          iconView, mediaView, contentLayout, sponsoredLabel, starRatingView);
    }
    // Resolves the failing id to its resource name for the message. getResourceName throws
    // Resources.NotFoundException for an id these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
