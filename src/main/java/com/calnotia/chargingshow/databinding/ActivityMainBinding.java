/*
 * Binds the activity_main layout to typed view references. inflate turns the layout resource into
 * a view tree and passes its root to bind. bind looks up the bottom navigation bar, the view pager
 * and two included tab layouts, then stores them in final fields through the constructor. A
 * binding is returned only when every lookup succeeds, so callers can use each field without a
 * null check. The layout root must be a ConstraintLayout.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calnotia.chargingshow.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Holds the nested binding built from the included noAdTab view, not that view itself; the same
   * holds for layoutWebGameTab.
   */
  @NonNull
  public final LayoutNoAdTabBinding layoutNoAdTab;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LayoutWebGameTabBinding layoutWebGameTab;

  /**
   * Stores the arguments as given, with no null checks; only the path through bind guarantees that
   * none of them is null.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull LayoutNoAdTabBinding layoutNoAdTab,
      @NonNull ViewPager2 viewPager, @NonNull LayoutWebGameTabBinding layoutWebGameTab) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.layoutNoAdTab = layoutNoAdTab;
    this.viewPager = viewPager;
    this.layoutWebGameTab = layoutWebGameTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params from it; false
    // keeps the inflater from attaching, because attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly; the one-argument inflate passes null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is assigned before each lookup, so on a break it holds the id that failed; e.g. if
    // bottomNavigation is found but noAdTab is not, id equals R.id.noAdTab when control leaves the
    // block.
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.noAdTab;
      View noAdTab = ViewBindings.findChildViewById(rootView, id);
      if (noAdTab == null) {
        break missingId;
      }
      LayoutNoAdTabBinding layoutNoAdTab = LayoutNoAdTabBinding.bind(noAdTab);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.webGameTab;
      View webGameTab = ViewBindings.findChildViewById(rootView, id);
      if (webGameTab == null) {
        break missingId;
      }
      LayoutWebGameTabBinding layoutWebGameTab = LayoutWebGameTabBinding.bind(webGameTab);

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigation, layoutNoAdTab,
          viewPager, layoutWebGameTab);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // a readable view name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
