/*
 * Gives typed access to the activity_web_view layout. inflate builds the view tree, bind finds
 * five children by id, and the constructor keeps them with the FrameLayout root. One child is an
 * included layout, so its view is passed to BaseLoadingLayoutBinding.bind and the nested binding
 * is stored instead of a plain view. A missing child makes bind throw a NullPointerException
 * naming the first id not found.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final FrameLayout flLayout;

  /**
   * Holds a nested binding rather than a view; the included layout's children are reached through
   * it.
   */
  @NonNull
  public final BaseLoadingLayoutBinding loadingLayout;

  @NonNull
  public final ImageView tvPlay;

  @NonNull
  public final FrameLayout wakupLayout;

  public ActivityWebViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull FrameLayout flLayout, @NonNull BaseLoadingLayoutBinding loadingLayout,
      @NonNull ImageView tvPlay, @NonNull FrameLayout wakupLayout) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.flLayout = flLayout;
    this.loadingLayout = loadingLayout;
    this.tvPlay = tvPlay;
    this.wakupLayout = wakupLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root, not parent;
    // attaching is done by hand, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order and each sets id first, so a break reports exactly the first
    // missing view and skips the rest.
    missingId: {
      id = 2131362386;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = 2131362455;
      FrameLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = 2131362494;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The include is bound as soon as its view is found and before tvPlay is looked up, so
      // callers use loadingLayout to reach its children instead of this class.
      BaseLoadingLayoutBinding binding_loadingLayout = BaseLoadingLayoutBinding.bind(loadingLayout);

      id = 2131362578;
      ImageView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = 2131362716;
      FrameLayout wakupLayout = ViewBindings.findChildViewById(rootView, id);
      if (wakupLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a view of another class passed to bind throws
      // ClassCastException here.
      return new ActivityWebViewBinding((FrameLayout) rootView, btnClose, flLayout,
          binding_loadingLayout, tvPlay, wakupLayout);
    }
    // Builds the message from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
