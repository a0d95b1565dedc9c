/*
 * Wraps a FrameLayout that holds three included wallpaper-style native ad layouts, named admob,
 * facebook and mintegral. bind finds each included root by ID in that order and delegates to the
 * matching child binding's bind, which runs that child's own checks. The root FrameLayout is
 * exposed both as rootView and as containerAd.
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

public final class AdWallpaperNativeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AdAdmobWallpaperNativeBinding admob;

  /**
   * Same object as rootView, because bind casts the root instead of looking this view up.
   */
  @NonNull
  public final FrameLayout containerAd;

  @NonNull
  public final AdFacebookWallpaperNativeBinding facebook;

  @NonNull
  public final AdMintegralWallpaperNativeBinding mintegral;

  public AdWallpaperNativeBinding(@NonNull FrameLayout rootView, @NonNull AdAdmobWallpaperNativeBinding admob,
      @NonNull FrameLayout containerAd, @NonNull AdFacebookWallpaperNativeBinding facebook,
      @NonNull AdMintegralWallpaperNativeBinding mintegral) {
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
  public static AdWallpaperNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdWallpaperNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the layout root, not the parent, reaches bind. When
    // asked, it is then attached to parent by hand.
    View root = inflater.inflate(2131558479, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdWallpaperNativeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362296;
      View admob = ViewBindings.findChildViewById(rootView, id);
      if (admob == null) {
        break missingId;
      }
      // The child bind can throw its own NullPointerException for a view missing inside the admob
      // layout. That error surfaces before the remaining children are checked.
      AdAdmobWallpaperNativeBinding binding_admob = AdAdmobWallpaperNativeBinding.bind(admob);

      // The cast comes after the admob child is already bound, so a non-FrameLayout root is only
      // detected once that first lookup has passed.
      FrameLayout containerAd = (FrameLayout) rootView;

      id = 2131362448;
      View facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }
      AdFacebookWallpaperNativeBinding binding_facebook = AdFacebookWallpaperNativeBinding.bind(facebook);

      id = 2131362543;
      View mintegral = ViewBindings.findChildViewById(rootView, id);
      if (mintegral == null) {
        break missingId;
      }
      // This child's bind also casts its own root to ConstraintLayout, so the included mintegral
      // layout must be rooted at one.
      AdMintegralWallpaperNativeBinding binding_mintegral = AdMintegralWallpaperNativeBinding.bind(mintegral);

      return new AdWallpaperNativeBinding(containerAd, binding_admob, containerAd,
          binding_facebook, binding_mintegral);
    }
    // The message names the resource of the included layout whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
