/*
 * Wraps a FrameLayout holding three included native ad layouts, named admob, facebook and
 * mintegral, and binds them to the Big binding variants. bind looks each included root up by ID in
 * that order and passes it to the matching child's bind. A child with missing views fails there,
 * with its own message. The root FrameLayout is exposed both as rootView and as containerAd.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdWallpaperNativeHorizontalBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AdAdmobBigNativeBinding admob;

  /**
   * Same object as rootView, because bind casts the root instead of looking this view up.
   */
  @NonNull
  public final FrameLayout containerAd;

  @NonNull
  public final AdFacebookBigNativeBinding facebook;

  @NonNull
  public final AdMintegralBigNativeBinding mintegral;

  public AdWallpaperNativeHorizontalBinding(@NonNull FrameLayout rootView,
      @NonNull AdAdmobBigNativeBinding admob, @NonNull FrameLayout containerAd,
      @NonNull AdFacebookBigNativeBinding facebook,
      @NonNull AdMintegralBigNativeBinding mintegral) {
    this.rootView = rootView;
    this.admob = admob;
    this.containerAd = containerAd;
    this.facebook = facebook;
    this.mintegral = mintegral;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdWallpaperNativeHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdWallpaperNativeHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root for bind. Attaching afterward still puts it
    // under parent when requested.
    View root = inflater.inflate(2131558480, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdWallpaperNativeHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362296;
      View admob = ViewBindings.findChildViewById(rootView, id);
      if (admob == null) {
        break missingId;
      }
      AdAdmobBigNativeBinding binding_admob = AdAdmobBigNativeBinding.bind(admob);

      // The root is cast only after the admob child has been found and bound, so a wrong root type
      // shows up as ClassCastException at this point.
      FrameLayout containerAd = (FrameLayout) rootView;

      id = 2131362448;
      View facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }
      AdFacebookBigNativeBinding binding_facebook = AdFacebookBigNativeBinding.bind(facebook);

      id = 2131362543;
      View mintegral = ViewBindings.findChildViewById(rootView, id);
      if (mintegral == null) {
        break missingId;
      }
      // The included view found under this ID must satisfy whatever
      // AdMintegralBigNativeBinding.bind requires of its root, or that call throws.
      AdMintegralBigNativeBinding binding_mintegral = AdMintegralBigNativeBinding.bind(mintegral);

      return new AdWallpaperNativeHorizontalBinding(containerAd, binding_admob,
          containerAd, binding_facebook, binding_mintegral);
    }
    // id still holds the ID of the first included layout that was not found, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
