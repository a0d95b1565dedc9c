/*
 * Binds the views of the layout_permission_tools layout: a LinearLayout root with three
 * SwitchButtons, four ImageViews, a label TextView and a nested LinearLayout. inflate builds the
 * tree and hands the root to bind. bind looks up nine children in a fixed order and throws for the
 * first one that is absent. The constructor then stores the views under their field names, so each
 * field holds the view found for one id.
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
import com.calnotia.chargingshow.widget.switchbutton.SwitchButton;

public final class LayoutPermissionToolsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final SwitchButton firstSwitch;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final SwitchButton secondSwitch;

  @NonNull
  public final ImageView secondThirdIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final SwitchButton thirdSwitch;

  /**
   * Parameter order follows bind's lookup order, which differs from the field order; the body
   * assigns each of the nine child views to its field by name.
   */
  public LayoutPermissionToolsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowImage, @NonNull ImageView iconImage,
      @NonNull SwitchButton firstSwitch, @NonNull TextView labelText,
      @NonNull ImageView secondThirdIcon, @NonNull ImageView thirdIcon,
      @NonNull SwitchButton secondSwitch, @NonNull LinearLayout linearLayout,
      @NonNull SwitchButton thirdSwitch) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.firstSwitch = firstSwitch;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.linearLayout = linearLayout;
    this.secondSwitch = secondSwitch;
    this.secondThirdIcon = secondThirdIcon;
    this.thirdIcon = thirdIcon;
    this.thirdSwitch = thirdSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPermissionToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPermissionToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation borrows layout parameters from parent without attaching. The manual addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_permission_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPermissionToolsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Nine ids are tried one after another. For example, if iconImage and thirdSwitch were both
    // missing, the break happens at iconImage, the second lookup, and the message names only that
    // id.
    missingId: {
      id = 2131362395;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131362397;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362398;
      SwitchButton firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = 2131362505;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131362661;
      ImageView secondThirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondThirdIcon == null) {
        break missingId;
      }

      id = 2131362664;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = 2131362675;
      SwitchButton secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      // This nested LinearLayout is a child found by id and is a separate object from the root
      // LinearLayout.
      id = 2131362682;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131362683;
      SwitchButton thirdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (thirdSwitch == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root must itself be a LinearLayout for
      // the cast to pass.
      return new LayoutPermissionToolsBinding((LinearLayout) rootView, arrowImage, iconImage,
          firstSwitch, labelText, secondThirdIcon, thirdIcon, secondSwitch, linearLayout,
          thirdSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
