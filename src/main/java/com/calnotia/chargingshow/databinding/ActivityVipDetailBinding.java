/*
 * Binds the activity_vip_detail layout, rooted in a FrameLayout, to ten typed references: an
 * image, a RecyclerView, a FrameLayout, a SmartRefreshLayout, a LinearLayout and five TextViews.
 * inflate produces the view tree and hands its root to bind. bind resolves each reference by id in
 * a fixed order and throws as soon as one is absent, so a returned binding has no null fields.
 * Holding the binding keeps all of these views reachable for as long as the binding itself is.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityVipDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not the root: this FrameLayout is the child found by id refreshView, separate from rootView,
   * which is also a FrameLayout.
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Found by id vipRefreshLayout; the field name drops the vip prefix.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textViewFirst;

  @NonNull
  public final TextView textViewSecond;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textViewThird;

  @NonNull
  public final TextView textViewFourth;

  @NonNull
  public final TextView textViewFifth;

  /**
   * Stores the arguments without checks. Several parameters share a type, such as the five
   * TextViews and the two FrameLayouts, so a swapped argument still compiles; keep the order
   * identical to the call at the end of bind.
   */
  public ActivityVipDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout frameLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView textViewFirst,
      @NonNull TextView textViewSecond, @NonNull LinearLayout linearLayout,
      @NonNull TextView textViewThird, @NonNull TextView textViewFourth,
      @NonNull TextView textViewFifth) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.frameLayout = frameLayout;
    this.refreshLayout = refreshLayout;
    this.textViewFirst = textViewFirst;
    this.textViewSecond = textViewSecond;
    this.linearLayout = linearLayout;
    this.textViewThird = textViewThird;
    this.textViewFourth = textViewFourth;
    this.textViewFifth = textViewFifth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root's own layout params come only from
    // the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root, while false keeps it
    // detached until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_vip_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call fails on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup sets id first and breaks on null, so after the block id names the first absent
    // view; e.g. if imageView and recyclerView are found but refreshView is not, id is
    // R.id.refreshView and the last seven lookups are skipped.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException at the assignment instead of breaking out of the block.
      id = R.id.refreshView;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.vipRefreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The five TextViews are looked up by ids prefixed vipTextView, so an error message reports
      // that prefixed name.
      id = R.id.vipTextViewFirst;
      TextView textViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirst == null) {
        break missingId;
      }

      id = R.id.vipTextViewSecond;
      TextView textViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecond == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.vipTextViewThird;
      TextView textViewThird = ViewBindings.findChildViewById(rootView, id);
      if (textViewThird == null) {
        break missingId;
      }

      id = R.id.vipTextViewFourth;
      TextView textViewFourth = ViewBindings.findChildViewById(rootView, id);
      if (textViewFourth == null) {
        break missingId;
      }

      id = R.id.vipTextViewFifth;
      TextView textViewFifth = ViewBindings.findChildViewById(rootView, id);
      if (textViewFifth == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, or it throws ClassCastException.
      return new ActivityVipDetailBinding((FrameLayout) rootView, imageView, recyclerView,
          frameLayout, refreshLayout, textViewFirst, textViewSecond, linearLayout, textViewThird,
          textViewFourth, textViewFifth);
    }
    // getResourceName turns the missing int id into its readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
