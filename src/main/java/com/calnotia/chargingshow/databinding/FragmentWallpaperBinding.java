/*
 * Inflates one layout resource and keeps typed references to its ConstraintLayout root, seven
 * child views and two nested bindings for included sub-layouts. Both inflate methods end in bind,
 * which finds each child by id in a fixed order, wraps the two included views with their own bind
 * calls and passes everything to the constructor. A missing child ends bind with a
 * NullPointerException naming the resource of the first id not found. Once built, the object only
 * holds these references in final fields.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;

public final class FragmentWallpaperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final DslTabLayout tabLayout;

  /**
   * Set from the included view by LayoutNoAdTabBinding.bind, so that view's own children are
   * reached through this object rather than through fields here.
   */
  @NonNull
  public final LayoutNoAdTabBinding noAdTab;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LayoutWebGameTabBinding webGameTab;

  public FragmentWallpaperBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
      @NonNull DslTabLayout tabLayout, @NonNull LayoutNoAdTabBinding noAdTab,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView statusText,
      @NonNull ViewPager2 viewPager, @NonNull LayoutWebGameTabBinding webGameTab) {
    this.rootView = rootView;
    this.image = image;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.noAdTab = noAdTab;
    this.headerLayout = headerLayout;
    this.statusText = statusText;
    this.viewPager = viewPager;
    this.webGameTab = webGameTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view, so the inflated root itself is returned; attaching is a separate
    // step.
    View root = inflater.inflate(2131558533, parent, false);
    // parent is nullable in the signature but must be non-null when attachToParent is true, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallpaperBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labelled block past the return, so id still holds the
    // id that failed; if the title text is absent, id is left at the third value tried and the
    // later lookups never run.
    missingId: {
      id = 2131362254;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362303;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362355;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362386;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131362490;
      View noAdTab = ViewBindings.findChildViewById(rootView, id);
      if (noAdTab == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups
      // run.
      LayoutNoAdTabBinding binding_noAdTab = LayoutNoAdTabBinding.bind(noAdTab);

      id = 2131362614;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362625;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131362645;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131362679;
      View webGameTab = ViewBindings.findChildViewById(rootView, id);
      if (webGameTab == null) {
        break missingId;
      }
      LayoutWebGameTabBinding binding_webGameTab = LayoutWebGameTabBinding.bind(webGameTab);

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentWallpaperBinding((ConstraintLayout) rootView, image, contentLayout,
          titleText, tabLayout, binding_noAdTab, headerLayout, statusText, viewPager,
          binding_webGameTab);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
