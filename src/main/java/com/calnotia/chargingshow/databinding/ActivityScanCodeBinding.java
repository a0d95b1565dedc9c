/*
 * Binds the activity_scan_code layout to typed references: four ImageView fields and a ZXingView
 * under a RelativeLayout root. inflate turns the layout into a view tree and passes its root to
 * bind. bind checks the five views in a fixed order and builds the binding only if all of them are
 * present, so every field is non-null afterwards.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.calnotia.chargingshow.R;

public final class ActivityScanCodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewFirst;

  @NonNull
  public final ImageView imageViewSecond;

  @NonNull
  public final ImageView imageViewThird;

  @NonNull
  public final ImageView imageViewFourth;

  @NonNull
  public final ZXingView scanView;

  /**
   * Arguments are stored as given with no checks; the four ImageView parameters share a type, so
   * their order must match the call in bind.
   */
  public ActivityScanCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewFirst, @NonNull ImageView imageViewSecond,
      @NonNull ImageView imageViewThird, @NonNull ImageView imageViewFourth,
      @NonNull ZXingView scanView) {
    this.rootView = rootView;
    this.imageViewFirst = imageViewFirst;
    this.imageViewSecond = imageViewSecond;
    this.imageViewThird = imageViewThird;
    this.imageViewFourth = imageViewFourth;
    this.scanView = scanView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; the inflater never attaches, and attaching
    // happens below.
    View root = inflater.inflate(R.layout.activity_scan_code, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Three of the image fields use ids with a scanImageView prefix; when one is missing, the
      // error reports that id name, not the field name.
      id = R.id.scanImageViewFirst;
      ImageView imageViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFirst == null) {
        break missingId;
      }

      // imageViewSecond is bound to the view with id imageView, so renaming that id in the layout
      // changes this lookup, not the field.
      id = R.id.imageView;
      ImageView imageViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSecond == null) {
        break missingId;
      }

      id = R.id.scanImageViewThird;
      ImageView imageViewThird = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThird == null) {
        break missingId;
      }

      id = R.id.scanImageViewFourth;
      ImageView imageViewFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFourth == null) {
        break missingId;
      }

      id = R.id.scanView;
      // The scanner view is only found and stored here; no camera or decoding setup is done in
      // this class.
      ZXingView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityScanCodeBinding((RelativeLayout) rootView, imageViewFirst, imageViewSecond,
          imageViewThird, imageViewFourth, scanView);
    }
    // id still holds the last id assigned, i.e. the first view that was missing, which
    // getResourceName turns into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
