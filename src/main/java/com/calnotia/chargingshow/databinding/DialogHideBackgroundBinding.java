/*
 * Binds the dialog_hide_background layout, whose LinearLayout root has one required child,
 * sbHideWalpaper, a SwitchButton. inflate builds the tree from that resource, and bind throws a
 * NullPointerException naming the id when that child is absent.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.widget.switchbutton.SwitchButton;

public final class DialogHideBackgroundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchButton sbHideWalpaper;

  public DialogHideBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton sbHideWalpaper) {
    this.rootView = rootView;
    this.sbHideWalpaper = sbHideWalpaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHideBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHideBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root, not parent, is returned; with attachToParent true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_hide_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHideBackgroundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With only one lookup, a break always reports sbHideWalpaper's id.
    missingId: {
      id = 2131362326;
      // Searches below rootView only; a view with this id of another class fails the cast to
      // SwitchButton.
      SwitchButton sbHideWalpaper = ViewBindings.findChildViewById(rootView, id);
      if (sbHideWalpaper == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so another root class throws ClassCastException.
      return new DialogHideBackgroundBinding((LinearLayout) rootView, sbHideWalpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
