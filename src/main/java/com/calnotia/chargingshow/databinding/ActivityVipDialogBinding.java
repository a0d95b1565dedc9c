/*
 * Holds typed references to the views of the VIP dialog layout so callers avoid repeated id
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * eight required children by id and stops at the first one that is absent. When all are found, it
 * builds one holder around the RelativeLayout root, whose fields are set once in the constructor.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;

public final class ActivityVipDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order follows the lookup order in bind, not the field order. Three parameters are
   * TextView and two are LinearLayout, so swapping two arguments still compiles and silently binds
   * the wrong view.
   */
  public ActivityVipDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionText,
      @NonNull ImageView closeImage, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout contentLayout, @NonNull TextView priceText,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.closeImage = closeImage;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.priceText = priceText;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_* attributes on the root until a caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // still returning the inflated root. Attaching through the inflater would return parent
    // instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_vip_dialog, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // error below names the first missing view. For example, if scroll_view is absent, action_text
    // and close_image are found, id equals R.id.scroll_view, and the later views are never
    // searched.
    missingId: {
      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new ActivityVipDialogBinding((RelativeLayout) rootView, actionText, closeImage,
          scrollView, contentLayout, priceText, recyclerView, titleText, footerLayout);
    }
    // getResourceName returns the package:type/entry form, so in that example the message ends
    // with id/scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
