/*
 * Binds the store products dialog layout, whose root is a ConstraintLayout, to typed references
 * for its header, close icon, loading area, scrolling product list, empty state, price bar and
 * footer texts. inflate builds the tree from one fixed layout resource and passes the root to
 * bind. bind resolves fifteen children by id in a fixed order, wraps the loading child in its own
 * nested binding, and either returns a binding with every field set or throws. Callers read the
 * public final fields; getRoot and contentRoot return the same object.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.ironsource.sdk.mediation.R;

public final class DialogStoreProductsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  /**
   * A nested binding rather than a raw view: bind finds the included loading layout's root by id
   * and passes it to BaseLoadingLayoutBinding.bind, so its inner views are reached through this
   * object.
   */
  @NonNull
  public final BaseLoadingLayoutBinding loadingLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Holds the same object as rootView; bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final ConstraintLayout priceBar;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView actionText;

  public DialogStoreProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout headerLayout, @NonNull TextView titleText, @NonNull ImageView closeIcon,
      @NonNull TextView subtitleText, @NonNull ImageView iconImage,
      @NonNull BaseLoadingLayoutBinding loadingLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ConsecutiveScrollerLayout scrollerLayout, @NonNull RecyclerView productList,
      @NonNull FrameLayout emptyLayout, @NonNull TextView priceText, @NonNull TextView buyText,
      @NonNull ConstraintLayout footerLayout, @NonNull ConstraintLayout contentRoot,
      @NonNull ConstraintLayout priceBar, @NonNull TextView countText,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.loadingLayout = loadingLayout;
    this.contentLayout = contentLayout;
    this.scrollerLayout = scrollerLayout;
    this.productList = productList;
    this.emptyLayout = emptyLayout;
    this.priceText = priceText;
    this.buyText = buyText;
    this.footerLayout = footerLayout;
    this.contentRoot = contentRoot;
    this.priceBar = priceBar;
    this.countText = countText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoreProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoreProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a non-null parent still supplies layout params, and
    // attaching is done by hand below so bind receives the layout's own root.
    View root = inflater.inflate(2131558507, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoreProductsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break leaves id naming the first absent view;
      // if headerLayout is found but titleText is not, id still holds the title's id at the exit.
      id = 2131362148;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362331;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362348;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131362369;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362417;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362451;
      // Typed as plain View because only the included layout's root is needed here; the next line
      // wraps it, and that wrapper, not this view, is what the binding stores.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      BaseLoadingLayoutBinding binding_loadingLayout = BaseLoadingLayoutBinding.bind(loadingLayout);

      id = 2131362514;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362515;
      ConsecutiveScrollerLayout scrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollerLayout == null) {
        break missingId;
      }

      id = 2131362536;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = 2131362537;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = 2131362549;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131362550;
      TextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = 2131362552;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Casts the root itself, so a root that is not a ConstraintLayout fails here with a
      // ClassCastException before the later lookups run.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = 2131362646;
      ConstraintLayout priceBar = ViewBindings.findChildViewById(rootView, id);
      if (priceBar == null) {
        break missingId;
      }

      // Takes its id from the imported com.ironsource.sdk.mediation.R class instead of a numeric
      // literal; the lookup returns a view only when that constant equals the id the layout gives
      // this TextView.
      id = R.id.textView;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131363144;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // contentRoot is passed both as rootView and as contentRoot, so getRoot and the contentRoot
      // field return the same object.
      return new DialogStoreProductsBinding(contentRoot, headerLayout, titleText,
          closeIcon, subtitleText, iconImage, binding_loadingLayout, contentLayout, scrollerLayout,
          productList, emptyLayout, priceText, buyText, footerLayout, contentRoot, priceBar,
          countText, actionText);
    }
    // Converts the failing id to its resource name so the thrown message names the missing view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
