/*
 * View binding for the app widget helper screen: a banner pager, an included bottom button bar, a
 * close image, a content layout and a SmartRefreshLayout under a RelativeLayout root. inflate
 * builds the layout detached and calls bind. bind resolves the five ids in order, wraps the bottom
 * bar include in its own binding, and throws naming the first id it cannot find.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityAppWidgetHelperBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BannerViewPager bannerPager;

  /**
   * A nested binding of the included bottom_bar layout, built from the found view by
   * IncludeBottomBtnLayoutBinding.bind.
   */
  @NonNull
  public final IncludeBottomBtnLayoutBinding bottomButtonBar;

  /**
   * Filled from the child whose id is back_image.
   */
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ActivityAppWidgetHelperBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerViewPager bannerPager,
      @NonNull IncludeBottomBtnLayoutBinding bottomButtonBar, @NonNull ImageView closeImage,
      @NonNull LinearLayout contentLayout, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
    this.bottomButtonBar = bottomButtonBar;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppWidgetHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppWidgetHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so attachToParent true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.activity_app_widget_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppWidgetHelperBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view
    int id;
    // The lookup order is banner_pager, bottom_bar, back_image, content_layout, refresh_layout; id
    // always holds the one being checked, so a break reports the first absent of these.
    missingId: {
      id = R.id.banner_pager;
      BannerViewPager bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      View bottomButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonBar == null) {
        break missingId;
      }
      // Wrapped at once, so the included layout's children are resolved before the remaining ids
      // are searched.
      IncludeBottomBtnLayoutBinding binding_bottomButtonBar = IncludeBottomBtnLayoutBinding.bind(bottomButtonBar);

      id = R.id.back_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Every lookup succeeded; the root cast requires a RelativeLayout.
      return new ActivityAppWidgetHelperBinding((RelativeLayout) rootView, bannerPager,
          binding_bottomButtonBar, closeImage, contentLayout, refreshLayout);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
