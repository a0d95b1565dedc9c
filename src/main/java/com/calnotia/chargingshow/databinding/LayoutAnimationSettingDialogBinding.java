/*
 * Binds a dialog layout rooted at a FrameLayout with title, message and percent texts, a progress
 * bar, two text buttons and a content LinearLayout. inflate inflates and optionally attaches the
 * layout, then bind looks up all seven children in a fixed order and throws a NullPointerException
 * naming the first missing id. The constructor only stores what bind found, so every field is
 * non-null when bind returns.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAnimationSettingDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Parameters follow bind's lookup order; because several are TextViews, passing views
   * positionally in another order still compiles, for example with the two buttons swapped.
   */
  public LayoutAnimationSettingDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView messageText, @NonNull TextView negativeButton,
      @NonNull TextView percentText, @NonNull TextView positiveButton,
      @NonNull ProgressBar progressBar, @NonNull TextView titleText,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.negativeButton = negativeButton;
    this.percentText = percentText;
    this.positiveButton = positiveButton;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnimationSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimationSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off so bind searches and casts the dialog root, not the parent.
    View root = inflater.inflate(2131558558, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimationSettingDialogBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order; with both buttons missing, only negativeButton is reported
    // since it is looked up first.
    int id;
    missingId: {
      id = 2131362238;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131362422;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = 2131362423;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = 2131362440;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The generic lookup takes ProgressBar from the variable type, so a view of another type at
      // this id fails with a ClassCastException.
      id = 2131362517;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362519;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362520;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after every child lookup has succeeded.
      return new LayoutAnimationSettingDialogBinding((FrameLayout) rootView, messageText,
          negativeButton, percentText, positiveButton, progressBar, titleText, contentLayout);
    }
    // Runs only via a break, with id holding the failed lookup's id; getResourceName turns it into
    // a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
