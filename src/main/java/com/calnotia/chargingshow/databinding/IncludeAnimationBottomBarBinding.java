/*
 * Inflates a layout with a LinearLayout root and holds seven child views found by id, plus the
 * root itself under a second name, contentLayout. inflate produces the view tree and calls bind,
 * which checks each id in a fixed order and builds the object only when all are present. The first
 * id not found is named in a NullPointerException, and no later id is checked after that failure.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeAnimationBottomBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout leftLayout;

  /**
   * Not a separate child: bind fills it with the root cast to LinearLayout, so it is the same
   * object as rootView.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final LinearLayout lastLayout;

  public IncludeAnimationBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImage, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout contentLayout,
      @NonNull ConstraintLayout bottomContainer, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull LinearLayout lastLayout) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.frameContainer = frameContainer;
    this.leftLayout = leftLayout;
    this.contentLayout = contentLayout;
    this.bottomContainer = bottomContainer;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.lastLayout = lastLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAnimationBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAnimationBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the view is attached only by the
    // addView call below.
    View root = inflater.inflate(2131558537, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAnimationBottomBarBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the id of the first missing one is reported.
    int id;
    // A break leaves id at the failed lookup; for example, a missing bottomContainer leaves id at
    // the fourth value tried, after iconImage, frameContainer and leftLayout were found.
    missingId: {
      id = 2131362280;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362283;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131362285;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it adds no id check and cannot trigger the
      // missing-view error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = 2131362305;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = 2131362509;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131362557;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131362578;
      LinearLayout lastLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastLayout == null) {
        break missingId;
      }

      // rootView and contentLayout receive the same root object; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new IncludeAnimationBottomBarBinding((LinearLayout) rootView, iconImage, frameContainer,
          leftLayout, contentLayout, bottomContainer, firstIcon, secondIcon, lastLayout);
    }
    // Only reached after a break; getResourceName turns the numeric id into the resource's name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
