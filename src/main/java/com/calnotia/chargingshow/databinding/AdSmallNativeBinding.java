/*
 * Wraps a FrameLayout whose children are three included small native ad layouts, named admob,
 * facebook and mintegral, each with its own binding class. bind finds each included root by ID and
 * hands it to that child's own bind. A view missing deeper inside a child therefore fails in the
 * child's bind with that child's message.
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

public final class AdSmallNativeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AdAdmobSmallNativeBinding admob;

  @NonNull
  public final AdFacebookSmallNativeBinding facebook;

  @NonNull
  public final AdMintegralSmallNativeBinding mintegral;

  /**
   * Same object as rootView, because bind passes the single cast root for both parameters.
   */
  @NonNull
  public final FrameLayout root;

  public AdSmallNativeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull AdAdmobSmallNativeBinding admob, @NonNull AdFacebookSmallNativeBinding facebook,
      @NonNull AdMintegralSmallNativeBinding mintegral) {
    this.rootView = rootView;
    this.root = root;
    this.admob = admob;
    this.facebook = facebook;
    this.mintegral = mintegral;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdSmallNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdSmallNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the returned view as the layout root that bind expects.
    // The manual addView below does the attaching.
    View root = inflater.inflate(2131558478, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdSmallNativeBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException before any missing-view check.
    FrameLayout root = (FrameLayout) rootView;
    int id;
    missingId: {
      id = 2131362641;
      View admob = ViewBindings.findChildViewById(rootView, id);
      if (admob == null) {
        break missingId;
      }
      // Each child is bound right after it is found. An error inside the admob layout is therefore
      // reported before the facebook and mintegral children are even looked up.
      AdAdmobSmallNativeBinding binding_admob = AdAdmobSmallNativeBinding.bind(admob);

      id = 2131362644;
      View facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }
      AdFacebookSmallNativeBinding binding_facebook = AdFacebookSmallNativeBinding.bind(facebook);

      id = 2131362645;
      View mintegral = ViewBindings.findChildViewById(rootView, id);
      if (mintegral == null) {
        break missingId;
      }
      AdMintegralSmallNativeBinding binding_mintegral = AdMintegralSmallNativeBinding.bind(mintegral);

      return new AdSmallNativeBinding(root, root, binding_admob, binding_facebook,
          binding_mintegral);
    }
    // Reached only from a break, with id holding the first included-layout ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
