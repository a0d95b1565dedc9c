/*
 * Binds the dialog_choose_anim layout, exposing two TextViews and two ImageViews found beneath its
 * LinearLayout root. The inflate overloads create the tree and delegate to bind, which checks each
 * view in turn and throws a NullPointerException naming the first missing ID.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;

public final class DialogChooseAnimBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * Resolved from the ID image, while the other three fields use IDs starting with choose_, so
   * renaming image in the layout must be matched in bind.
   */
  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  public DialogChooseAnimBinding(@NonNull LinearLayout rootView, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond) {
    this.rootView = rootView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout parameters; attaching is left to addView below
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_choose_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseAnimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and id is overwritten before each one, so the exception always
      // names the earliest view that is missing.
      id = R.id.choose_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.choose_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.choose_image_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so a root of another type throws ClassCastException
      // only once all four views were found.
      return new DialogChooseAnimBinding((LinearLayout) rootView, textFirst, textSecond, imageFirst,
          imageSecond);
    }
    // id holds the ID of the lookup that broke out, which lets the message name it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
