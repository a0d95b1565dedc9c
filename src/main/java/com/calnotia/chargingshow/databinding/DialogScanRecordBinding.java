/*
 * Binds a layout with a FrameLayout root. Its children are text and image views, a RelativeLayout,
 * a ConstraintLayout, a RecyclerView and an included sub-layout that gets its own
 * IncludeScanRecordDetailBinding. inflate inflates the resource and hands the root to bind, and
 * bind can also be used on a root created elsewhere. bind resolves each child by id in a fixed
 * order, binds the included sub-layout through that class's bind, and throws as soon as a required
 * view is absent. So a returned instance always has every field set, the nested binding included.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogScanRecordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * A nested binding, not a view. Views of the included sub-layout are reached through it, not
   * through fields of this class.
   */
  @NonNull
  public final IncludeScanRecordDetailBinding includeBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView4;

  public DialogScanRecordBinding(@NonNull FrameLayout rootView, @NonNull TextView textView,
      @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout constraintLayout, @NonNull IncludeScanRecordDetailBinding includeBinding,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.textView = textView;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.imageView2 = imageView2;
    this.constraintLayout = constraintLayout;
    this.includeBinding = includeBinding;
    this.recyclerView = recyclerView;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params; if requested, attaching is done
    // explicitly below, which then requires a non-null parent.
    View root = inflater.inflate(2131558504, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanRecordBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    // Any failed lookup below leaves this block with id set to that view, so the message names
    // exactly the view that was missing first.
    missingId: {
      id = 2131362335;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131362348;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362349;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131362380;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131362388;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131362417;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131362527;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131362528;
      // The included sub-layout's root is fetched as a plain View, since only the nested binding
      // needs its concrete type.
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) {
        break missingId;
      }
      // Anything thrown inside the nested bind is not caught here. It leaves this method as is and
      // never reaches the missing-id throw below.
      IncludeScanRecordDetailBinding includeBinding = IncludeScanRecordDetailBinding.bind(includeView);

      id = 2131362539;
      // A RecyclerView found this way comes with no adapter or layout manager set by this class;
      // the caller has to supply them.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363148;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout. Otherwise a ClassCastException is thrown
      // after every lookup has already succeeded.
      return new DialogScanRecordBinding((FrameLayout) rootView, textView, imageView, relativeLayout,
          textView2, textView3, imageView2, constraintLayout, includeBinding, recyclerView,
          textView4);
    }
    // getResourceName gives the id's full resource name for the message. An id that is unknown to
    // these resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
