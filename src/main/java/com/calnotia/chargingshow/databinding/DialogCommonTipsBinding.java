/*
 * Binds the dialog_common_tips layout using the same IDs and steps as
 * DialogCommonSingleTipsBinding; the difference is that its root must be a RelativeLayout. bind
 * wraps the included bottom layout in IncludePreviewBottomLayoutBinding and then finds two
 * TextViews, throwing a NullPointerException naming the first ID it cannot find.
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

import com.calnotia.chargingshow.R;

public final class DialogCommonTipsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the included layout's own binding, which bind builds from the view with ID
   * bottom_layout.
   */
  @NonNull
  public final IncludePreviewBottomLayoutBinding bottomLayout;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  public DialogCommonTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludePreviewBottomLayoutBinding bottomLayout, @NonNull TextView textFirst,
      @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; with attachToParent true it must also be non-null
    // for addView.
    View root = inflater.inflate(R.layout.dialog_common_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      IncludePreviewBottomLayoutBinding bottomLayoutBinding = IncludePreviewBottomLayoutBinding.bind(bottomLayout);

      id = R.id.tips_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      // The field textSecond is filled from the text_fourth ID, so that ID must exist in this
      // layout.
      id = R.id.text_fourth;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // The cast is the last step, so a root that is not a RelativeLayout throws
      // ClassCastException only after all three lookups succeed.
      return new DialogCommonTipsBinding((RelativeLayout) rootView, bottomLayoutBinding, textFirst,
          textSecond);
    }
    // id names whichever lookup broke out, and getResourceName expands it into the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
