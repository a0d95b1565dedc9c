/*
 * Gives typed access to the title, tab strip and pager of the wallpaper collection layout. inflate
 * builds the view tree and passes its root to bind. bind resolves the three children in turn and
 * wraps them, with the RelativeLayout root, in one holder with final fields. Any absent child ends
 * in an exception, so no partly filled binding is ever returned.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.calnotia.chargingshow.R;

public final class ActivityWallpaperCollectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Argument order is title, tabs, pager, which matches the lookups in bind rather than the field
   * declarations.
   */
  public ActivityWallpaperCollectBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleText, @NonNull DslTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating with attach false keeps the returned view the layout's own
    // root, which bind requires.
    View root = inflater.inflate(R.layout.activity_wallpaper_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperCollectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is looked up under collect_title_text, not title_text, so the field name and the
      // layout id differ.
      id = R.id.collect_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This line is reached only when all three lookups returned non-null. The cast throws
      // ClassCastException if the root passed in is not a RelativeLayout.
      return new ActivityWallpaperCollectBinding((RelativeLayout) rootView, titleText, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
