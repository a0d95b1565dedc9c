/*
 * Binds an animated native-ad layout whose root is a FrameLayout, exposing nine required children,
 * among them an ad-choice view, a media view, an image view and a plain overlay view. inflate()
 * loads the layout and always routes through bind(). bind() checks the children in a fixed order
 * and constructs the binding only once all nine are found; on the first absent child it throws
 * with that child's resource name. Unlike the ConstraintLayout bindings, it exposes no content
 * layout, and the root is cast only once, when the constructor is called.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.widget.MBAdChoice;

public final class AdMintegralAnimNewNativeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView body;

  @NonNull
  public final MBAdChoice adChoice;

  @NonNull
  public final TextView callToAction;

  @NonNull
  public final ShapeableImageView iconView;

  @NonNull
  public final MBMediaView mediaView;

  @NonNull
  public final TextView sponsoredLabel;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as plain View, so any view class under its id is accepted; only its presence is checked.
   */
  @NonNull
  public final View overlayView;

  public AdMintegralAnimNewNativeBinding(@NonNull FrameLayout rootView, @NonNull TextView title,
      @NonNull TextView body, @NonNull MBAdChoice adChoice, @NonNull TextView callToAction,
      @NonNull ShapeableImageView iconView, @NonNull MBMediaView mediaView,
      @NonNull TextView sponsoredLabel, @NonNull ImageView imageView, @NonNull View overlayView) {
    this.rootView = rootView;
    this.title = title;
    this.body = body;
    this.adChoice = adChoice;
    this.callToAction = callToAction;
    this.iconView = iconView;
    this.mediaView = mediaView;
    this.sponsoredLabel = sponsoredLabel;
    this.imageView = imageView;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdMintegralAnimNewNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not applied until the view is added
    // with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdMintegralAnimNewNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the FrameLayout root itself and not
    // parent. A non-null parent still yields matching LayoutParams.
    View root = inflater.inflate(2131558470, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, in which case parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdMintegralAnimNewNativeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The block ends in the return only when all nine lookups succeed. Any null breaks out with id
    // holding the looked-up value, which the lines after the block report.
    missingId: {
      id = 2131362280;
      // Each assignment casts the generic result to its declared class. A view of another class
      // under that id throws ClassCastException here instead of reaching the missing-view path.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362281;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = 2131362285;
      MBAdChoice adChoice = ViewBindings.findChildViewById(rootView, id);
      if (adChoice == null) {
        break missingId;
      }

      id = 2131362287;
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

      id = 2131362299;
      TextView sponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredLabel == null) {
        break missingId;
      }

      id = 2131362401;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362472;
      // Because the target type is View, this lookup fails only when no child carries the id.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The only cast of the root happens here. A root that is not a FrameLayout throws
      // ClassCastException, but only after all nine children were found.
      return new AdMintegralAnimNewNativeBinding((FrameLayout) rootView, title, body, adChoice,
          callToAction, iconView, mediaView, sponsoredLabel, imageView, overlayView);
    }
    // getResourceName produces the package:type/entry form of the missing id. It throws
    // Resources.NotFoundException if the id does not belong to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
