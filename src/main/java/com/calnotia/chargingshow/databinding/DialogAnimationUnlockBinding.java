/*
 * Holds typed references to the views of the dialog_animation_unlock layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree from that layout and
 * hands its root to bind. bind resolves each required child by ID, wraps the included coupon
 * layout in its own binding, and then builds the instance through the constructor. All fields are
 * final and set once, so an instance reflects only the tree it was bound to, and binding another
 * tree needs a new instance. Any required child that cannot be found stops binding with a
 * NullPointerException naming that resource, so the layout and this class must keep the same IDs.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView;

public final class DialogAnimationUnlockBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final ImageView image;

  /**
   * Wraps the included coupon layout rather than a single view, so that layout's own child views
   * are reached through this nested binding.
   */
  @NonNull
  public final LayoutCouponViewBinding couponLayout;

  @NonNull
  public final MyLottieAnimationView animationView;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final LinearLayout linearThird;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final LinearLayout linearFourth;

  @NonNull
  public final ShapeableImageView shapeImageSecond;

  /**
   * Stores the already-resolved views as given and does no lookups or checks itself, so only bind
   * guarantees that every argument came from one layout tree.
   */
  public DialogAnimationUnlockBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView shapeImage, @NonNull ImageView image,
      @NonNull LayoutCouponViewBinding couponLayout,
      @NonNull MyLottieAnimationView animationView, @NonNull LinearLayout linearFirst,
      @NonNull TextView textFirst, @NonNull LinearLayout linearSecond,
      @NonNull LinearLayout linearThird, @NonNull TextView textSecond,
      @NonNull LinearLayout linearFourth, @NonNull ShapeableImageView shapeImageSecond) {
    this.rootView = rootView;
    this.shapeImage = shapeImage;
    this.image = image;
    this.couponLayout = couponLayout;
    this.animationView = animationView;
    this.linearFirst = linearFirst;
    this.textFirst = textFirst;
    this.linearSecond = linearSecond;
    this.linearThird = linearThird;
    this.textSecond = textSecond;
    this.linearFourth = linearFourth;
    this.shapeImageSecond = shapeImageSecond;
  }

  /**
   * Returns the FrameLayout root that bind received, which is the view to hand to whatever hosts
   * this content.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnimationUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the inflated root gets no parent-derived layout parameters
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnimationUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // parent, while attaching is done separately below; when attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_animation_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnimationUnlockBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its resource ID into id before searching, so when a check breaks out of
    // this labeled block, id still names the first missing view in the listed order; reordering
    // the steps changes which ID is reported when several are absent.
    missingId: {
      id = R.id.shape_image;
      ShapeableImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.coupon_layout;
      View couponView = ViewBindings.findChildViewById(rootView, id);
      if (couponView == null) {
        break missingId;
      }
      // Runs only after couponView was found, so the nested bind always receives a non-null view.
      LayoutCouponViewBinding couponLayout = LayoutCouponViewBinding.bind(couponView);

      id = R.id.animation_view;
      MyLottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.linear_first;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = R.id.text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.linear_second;
      LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearSecond == null) {
        break missingId;
      }

      id = R.id.linear_third;
      LinearLayout linearThird = ViewBindings.findChildViewById(rootView, id);
      if (linearThird == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.linear_fourth;
      LinearLayout linearFourth = ViewBindings.findChildViewById(rootView, id);
      if (linearFourth == null) {
        break missingId;
      }

      id = R.id.shape_image_second;
      ShapeableImageView shapeImageSecond = ViewBindings.findChildViewById(rootView, id);
      if (shapeImageSecond == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeded, so a root of a type other than
      // FrameLayout fails here with a ClassCastException rather than the missing-ID exception.
      return new DialogAnimationUnlockBinding((FrameLayout) rootView, shapeImage, image,
          couponLayout, animationView, linearFirst, textFirst, linearSecond, linearThird,
          textSecond, linearFourth, shapeImageSecond);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
