/*
 * Inflates or wraps the widget screen and returns typed handles to its home and helper entries,
 * its tab strip and its page pager. Both inflate overloads go through bind. bind checks the four
 * views in order and builds the binding only when all are found, so callers never see a partly
 * filled binding from it. The tab strip and the pager are separate fields with no link made here.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.calnotia.chargingshow.R;

/**
 * Binds activity_appwidget: the root LinearLayout, the home and helper entries, the tab strip and
 * the page pager.
 */
public final class ActivityAppwidgetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View homeItem;

  @NonNull
  public final View helperItem;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final ViewPager2 mViewPager2;

  /**
   * Stores the four views as given without checking them; only bind verifies that they exist
   * before calling this.
   */
  public ActivityAppwidgetBinding(@NonNull LinearLayout rootView, @NonNull View homeItem,
      @NonNull View helperItem, @NonNull DslTabLayout tabLayout, @NonNull ViewPager2 mViewPager2) {
    this.rootView = rootView;
    this.homeItem = homeItem;
    this.helperItem = helperItem;
    this.tabLayout = tabLayout;
    this.mViewPager2 = mViewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppwidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppwidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but never attached by the
    // inflater. The view is added only when attachToParent is true, and then parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_appwidget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppwidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break carries the id that failed into the
    // message below. The search order is homeItem, helperItem, tabLayout, mViewPager2. If several
    // views are absent, only the earliest one in that order is reported.
    missingId: {
      id = R.id.homeItem;
      View homeItem = ViewBindings.findChildViewById(rootView, id);
      if (homeItem == null) {
        break missingId;
      }

      id = R.id.helperItem;
      View helperItem = ViewBindings.findChildViewById(rootView, id);
      if (helperItem == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager2;
      ViewPager2 mViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager2 == null) {
        break missingId;
      }

      // Casting requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAppwidgetBinding((LinearLayout) rootView, homeItem, helperItem, tabLayout,
          mViewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
