/*
 * Binds the inflated big native ad container: a FrameLayout root holding three included
 * sub-layouts, each wrapped in its own nested binding. inflate inflates the layout and calls bind,
 * and bind can wrap a tree inflated elsewhere. bind casts the root first, then finds each included
 * view by id and binds it. It throws NullPointerException with the resource name of the first id
 * it cannot find, so a returned binding has all three nested bindings present.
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

import com.calnotia.chargingshow.R;

public final class AdBigNativeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The same object as rootView, set from the root cast at the start of bind.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AdAdmobBigNativeBinding admobBigNative;

  @NonNull
  public final AdFacebookBigNativeBinding facebookBigNative;

  @NonNull
  public final AdMintegralBigNativeBinding mintegralBigNative;

  public AdBigNativeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull AdAdmobBigNativeBinding admobBigNative,
      @NonNull AdFacebookBigNativeBinding facebookBigNative,
      @NonNull AdMintegralBigNativeBinding mintegralBigNative) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.admobBigNative = admobBigNative;
    this.facebookBigNative = facebookBigNative;
    this.mintegralBigNative = mintegralBigNative;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBigNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdBigNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params but leaves attaching to the addView below,
    // which runs only on request.
    View root = inflater.inflate(R.layout.ad_big_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBigNativeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each missing included view breaks out of this labeled block to the throw after it, with id
    // still set to that view.
    missingId: {
      // Cast before any lookup, so a layout whose root is not a FrameLayout fails with
      // ClassCastException before any id is checked.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.admob_big_native;
      View admobBigNative = ViewBindings.findChildViewById(rootView, id);
      if (admobBigNative == null) {
        break missingId;
      }
      // The nested bind performs its own lookups within the included layout and can throw its own
      // missing-view error.
      AdAdmobBigNativeBinding binding_admobBigNative = AdAdmobBigNativeBinding.bind(admobBigNative);

      id = R.id.facebook_big_native;
      View facebookBigNative = ViewBindings.findChildViewById(rootView, id);
      if (facebookBigNative == null) {
        break missingId;
      }
      AdFacebookBigNativeBinding binding_facebookBigNative = AdFacebookBigNativeBinding.bind(facebookBigNative);

      id = R.id.mintegral_big_native;
      View mintegralBigNative = ViewBindings.findChildViewById(rootView, id);
      if (mintegralBigNative == null) {
        break missingId;
      }
      AdMintegralBigNativeBinding binding_mintegralBigNative = AdMintegralBigNativeBinding.bind(mintegralBigNative);

      return new AdBigNativeBinding((FrameLayout) rootView, contentFrame, binding_admobBigNative,
          binding_facebookBigNative, binding_mintegralBigNative);
    }
    // Reached only through a break. The id is resolved to a name such as
    // package:id/mintegral_big_native, and the next line throws with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
