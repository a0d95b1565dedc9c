/*
 * Binds an inflated horizontal animated native ad layout to typed fields: a root FrameLayout plus
 * three nested bindings, one for each included ad sub-layout. Callers either go through inflate,
 * which inflates the layout and passes the root to bind, or call bind on a view inflated
 * elsewhere. bind checks the required children in a fixed order and wraps each included view with
 * that sub-layout's own bind. It throws NullPointerException naming the first id it cannot find,
 * so a returned binding has no null field.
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

public final class AdAnimNewNativeHorizontalBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AdAdmobBigNativeBinding admobBigNative;

  /**
   * Same object as rootView, because bind fills both from the root view cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AdFacebookAnimNewNativeBinding facebookAnimNative;

  @NonNull
  public final AdMintegralAnimNewNativeBinding mintegralAnimNative;

  public AdAnimNewNativeHorizontalBinding(@NonNull FrameLayout rootView,
      @NonNull AdAdmobBigNativeBinding admobBigNative, @NonNull FrameLayout frameLayout,
      @NonNull AdFacebookAnimNewNativeBinding facebookAnimNative,
      @NonNull AdMintegralAnimNewNativeBinding mintegralAnimNative) {
    this.rootView = rootView;
    this.admobBigNative = admobBigNative;
    this.frameLayout = frameLayout;
    this.facebookAnimNative = facebookAnimNative;
    this.mintegralAnimNative = mintegralAnimNative;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdAnimNewNativeHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdAnimNewNativeHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the parent still supplies layout params, then
    // attaches by addView only when the caller asked for it.
    View root = inflater.inflate(R.layout.ad_anim_new_native_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdAnimNewNativeHorizontalBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block: a missing view breaks out to the throw below while id still holds that view's
    // id, and the return is reached only when every lookup succeeded.
    missingId: {
      id = R.id.admob_anim_native;
      View admobBigNative = ViewBindings.findChildViewById(rootView, id);
      if (admobBigNative == null) {
        break missingId;
      }
      // Delegates to the nested binding, which runs its own lookups inside the included layout and
      // can throw for a view missing there.
      AdAdmobBigNativeBinding binding_admobBigNative = AdAdmobBigNativeBinding.bind(admobBigNative);

      // The root is cast rather than looked up, so a layout whose root is not a FrameLayout fails
      // here with ClassCastException.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.facebook_anim_native;
      View facebookAnimNative = ViewBindings.findChildViewById(rootView, id);
      if (facebookAnimNative == null) {
        break missingId;
      }
      AdFacebookAnimNewNativeBinding binding_facebookAnimNative = AdFacebookAnimNewNativeBinding.bind(facebookAnimNative);

      id = R.id.mintegral_anim_native;
      View mintegralAnimNative = ViewBindings.findChildViewById(rootView, id);
      if (mintegralAnimNative == null) {
        break missingId;
      }
      AdMintegralAnimNewNativeBinding binding_mintegralAnimNative = AdMintegralAnimNewNativeBinding.bind(mintegralAnimNative);

      return new AdAnimNewNativeHorizontalBinding((FrameLayout) rootView, binding_admobBigNative,
          frameLayout, binding_facebookAnimNative, binding_mintegralAnimNative);
    }
    // Turns the numeric id into its full resource name, in package:id/entry form, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
