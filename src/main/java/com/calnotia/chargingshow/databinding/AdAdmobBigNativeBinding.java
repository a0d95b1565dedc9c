/*
 * Inflates or wraps the large native ad layout and returns typed handles to its containers, icon,
 * text fields, media slot and call-to-action text. Both inflate overloads route through bind. bind
 * searches for eight views in a fixed order and constructs the binding only after all are found.
 * If one is missing, bind throws with that view's resource name, so a binding it returns never
 * holds a missing view.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;

/**
 * Views of ad_admob_big_native, the AdMob native ad layout that the native-ad inflate helpers fill.
 */
public final class AdAdmobBigNativeBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. It is a different object from mAdViewGroup, since
   * child lookups never match the root itself.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * A FrameLayout found beneath the root by id; it sits alongside mAdMediaGroup, which is a
   * separate FrameLayout found by its own id.
   */
  @NonNull
  public final FrameLayout mAdViewGroup;

  @NonNull
  public final LinearLayout mAdView;

  @NonNull
  public final ImageView mAdIcon;

  @NonNull
  public final TextView mAdHeadline;

  @NonNull
  public final TextView mAdAdvertiser;

  @NonNull
  public final TextView mAdBodyTv;

  @NonNull
  public final FrameLayout mAdMediaGroup;

  @NonNull
  public final TextView mActionTv;

  /**
   * Stores the nine views unchecked, in the order listed; only bind guarantees they were all found
   * in one layout.
   */
  public AdAdmobBigNativeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mAdViewGroup,
      @NonNull LinearLayout mAdView,
      @NonNull ImageView mAdIcon,
      @NonNull TextView mAdHeadline,
      @NonNull TextView mAdAdvertiser,
      @NonNull TextView mAdBodyTv,
      @NonNull FrameLayout mAdMediaGroup,
      @NonNull TextView mActionTv) {
    this.rootView = rootView;
    this.mAdViewGroup = mAdViewGroup;
    this.mAdView = mAdView;
    this.mAdIcon = mAdIcon;
    this.mAdHeadline = mAdHeadline;
    this.mAdAdvertiser = mAdAdvertiser;
    this.mAdBodyTv = mAdBodyTv;
    this.mAdMediaGroup = mAdMediaGroup;
    this.mActionTv = mActionTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdAdmobBigNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdAdmobBigNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root the parent's layout params but no
    // attachment. The explicit addView then runs only for attachToParent true, and a null parent
    // at that point throws NullPointerException.
    View root = inflater.inflate(R.layout.ad_admob_big_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdAdmobBigNativeBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to the target, so a break leaves id pointing at the view that
    // was absent. The order is view group, ad view, icon, headline, advertiser, body, media group,
    // action text, and the first gap in that order is the one reported.
    missingId: {
      id = R.id.mAdViewGroup;
      FrameLayout mAdViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (mAdViewGroup == null) {
        break missingId;
      }

      id = R.id.mAdView;
      LinearLayout mAdView = ViewBindings.findChildViewById(rootView, id);
      if (mAdView == null) {
        break missingId;
      }

      id = R.id.mAdIcon;
      ImageView mAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (mAdIcon == null) {
        break missingId;
      }

      id = R.id.mAdHeadline;
      TextView mAdHeadline = ViewBindings.findChildViewById(rootView, id);
      if (mAdHeadline == null) {
        break missingId;
      }

      id = R.id.mAdAdvertiser;
      TextView mAdAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (mAdAdvertiser == null) {
        break missingId;
      }

      id = R.id.mAdBodyTv;
      TextView mAdBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (mAdBodyTv == null) {
        break missingId;
      }

      id = R.id.mAdMediaGroup;
      FrameLayout mAdMediaGroup = ViewBindings.findChildViewById(rootView, id);
      if (mAdMediaGroup == null) {
        break missingId;
      }

      id = R.id.mActionTv;
      TextView mActionTv = ViewBindings.findChildViewById(rootView, id);
      if (mActionTv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new AdAdmobBigNativeBinding((FrameLayout) rootView, mAdViewGroup, mAdView, mAdIcon, mAdHeadline, mAdAdvertiser, mAdBodyTv, mAdMediaGroup, mActionTv);
    }
    // The resource name has the form package:id/entry, so a missing body text yields a message
    // ending in com.calnotia.chargingshow:id/mAdBodyTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
