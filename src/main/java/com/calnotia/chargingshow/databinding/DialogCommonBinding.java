/*
 * Binds the dialog_common layout: bind resolves two FrameLayouts, four TextViews and one ImageView
 * beneath a LinearLayout root and passes them to the constructor. Both inflate overloads inflate
 * the layout and then call bind, so every route to an instance goes through the same lookups.
 * Checks run in the listed order, and the first null result raises a NullPointerException naming
 * that ID, so no instance is built with a missing view.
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

import com.calnotia.chargingshow.R;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameFirst;

  /**
   * Filled from the view with ID text, not from an ID named text_first; textSecond comes from
   * common_text_second, while textThird and textFourth use IDs matching their names.
   */
  @NonNull
  public final TextView textFirst;

  @NonNull
  public final FrameLayout frameSecond;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  public DialogCommonBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameFirst,
      @NonNull TextView textFirst, @NonNull FrameLayout frameSecond, @NonNull TextView textSecond,
      @NonNull ImageView image, @NonNull TextView textThird, @NonNull TextView textFourth) {
    this.rootView = rootView;
    this.frameFirst = frameFirst;
    this.textFirst = textFirst;
    this.frameSecond = frameSecond;
    this.textSecond = textSecond;
    this.image = image;
    this.textThird = textThird;
    this.textFourth = textFourth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters for that parent
    // without attaching it; attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves the failing ID for
    // the resource-name lookup below.
    missingId: {
      id = R.id.frame_first;
      FrameLayout frameFirst = ViewBindings.findChildViewById(rootView, id);
      if (frameFirst == null) {
        break missingId;
      }

      id = R.id.text;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.frame_second;
      FrameLayout frameSecond = ViewBindings.findChildViewById(rootView, id);
      if (frameSecond == null) {
        break missingId;
      }

      id = R.id.common_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.text_fourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed; a root of another
      // type throws ClassCastException instead.
      return new DialogCommonBinding((LinearLayout) rootView, frameFirst, textFirst, frameSecond,
          textSecond, image, textThird, textFourth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
