/*
 * Gives typed access to the dialog_permission_setting layout. inflate builds the tree from that
 * resource, bind looks up twenty-four child views by id, and the constructor stores them with the
 * ConstraintLayout root in final fields. fourthRow and sixthRow each come with an icon, an action
 * container and that container's text, while firstRow, secondRow, thirdRow and fifthRow each have
 * one text view; iconImage, a divider and six labels complete the set. Every lookup must succeed
 * for a binding to be returned, and the first missing id is named in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;

public final class DialogPermissionSettingBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind casts the view it is given to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final TextView firstRowText;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView secondRowText;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final TextView thirdRowText;

  /**
   * Typed as plain View, so bind accepts any view class under this id and callers get only View
   * methods on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView secondLabel;

  /**
   * fourthRow, fourthRowIcon, fourthRowAction and fourthRowActionText are four separate lookups
   * from the root; bind does not check that the other three sit inside fourthRow. The same holds
   * for the sixth row's views.
   */
  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final ImageView fourthRowIcon;

  @NonNull
  public final LinearLayout fourthRowAction;

  @NonNull
  public final TextView fourthRowActionText;

  @NonNull
  public final LinearLayout fifthRow;

  @NonNull
  public final TextView fifthRowText;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final LinearLayout sixthRow;

  @NonNull
  public final ImageView sixthRowIcon;

  @NonNull
  public final LinearLayout sixthRowAction;

  @NonNull
  public final TextView sixthRowActionText;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView sixthLabel;

  /**
   * Takes the views in the order bind finds them. Most parameters share a type, TextView or
   * LinearLayout, so two swapped arguments still compile; direct callers must match the order by
   * name, since nothing here checks it.
   */
  public DialogPermissionSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull LinearLayout firstRow,
      @NonNull TextView firstRowText, @NonNull LinearLayout secondRow,
      @NonNull TextView secondRowText, @NonNull TextView firstLabel,
      @NonNull LinearLayout thirdRow, @NonNull TextView thirdRowText, @NonNull View divider,
      @NonNull TextView secondLabel, @NonNull LinearLayout fourthRow,
      @NonNull ImageView fourthRowIcon, @NonNull LinearLayout fourthRowAction,
      @NonNull TextView fourthRowActionText, @NonNull LinearLayout fifthRow,
      @NonNull TextView fifthRowText, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel,
      @NonNull LinearLayout sixthRow, @NonNull ImageView sixthRowIcon,
      @NonNull LinearLayout sixthRowAction, @NonNull TextView sixthRowActionText,
      @NonNull TextView fifthLabel, @NonNull TextView sixthLabel) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.firstRow = firstRow;
    this.firstRowText = firstRowText;
    this.secondRow = secondRow;
    this.secondRowText = secondRowText;
    this.firstLabel = firstLabel;
    this.thirdRow = thirdRow;
    this.thirdRowText = thirdRowText;
    this.divider = divider;
    this.secondLabel = secondLabel;
    this.fourthRow = fourthRow;
    this.fourthRowIcon = fourthRowIcon;
    this.fourthRowAction = fourthRowAction;
    this.fourthRowActionText = fourthRowActionText;
    this.fifthRow = fifthRow;
    this.fifthRowText = fifthRowText;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.sixthRow = sixthRow;
    this.sixthRowIcon = sixthRowIcon;
    this.sixthRowAction = sixthRowAction;
    this.sixthRowActionText = sixthRowActionText;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached; the caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the returned view is the layout's own root rather than parent, which
    // bind needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_permission_setting, parent, false);
    // With true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Twenty-four lookups run in the order of the fields, each setting id before it searches. When
    // one returns null the break leaves the block with that id, so only the first missing view is
    // reported and later ones are not tried. For example, if every view up to thirdRowText exists
    // but divider does not, the message names divider's id.
    missingId: {
      id = 2131362217;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view has this id.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362315;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131362316;
      TextView firstRowText = ViewBindings.findChildViewById(rootView, id);
      if (firstRowText == null) {
        break missingId;
      }

      id = 2131362330;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131362335;
      TextView secondRowText = ViewBindings.findChildViewById(rootView, id);
      if (secondRowText == null) {
        break missingId;
      }

      id = 2131362440;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131362464;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = 2131362465;
      TextView thirdRowText = ViewBindings.findChildViewById(rootView, id);
      if (thirdRowText == null) {
        break missingId;
      }

      id = 2131362488;
      // Any view class passes here because the target type is View; the other lookups fail with
      // ClassCastException when the view found has a different class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362589;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131362590;
      LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = 2131362591;
      ImageView fourthRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthRowIcon == null) {
        break missingId;
      }

      id = 2131362592;
      LinearLayout fourthRowAction = ViewBindings.findChildViewById(rootView, id);
      if (fourthRowAction == null) {
        break missingId;
      }

      id = 2131362594;
      TextView fourthRowActionText = ViewBindings.findChildViewById(rootView, id);
      if (fourthRowActionText == null) {
        break missingId;
      }

      id = 2131362595;
      LinearLayout fifthRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthRow == null) {
        break missingId;
      }

      id = 2131362596;
      TextView fifthRowText = ViewBindings.findChildViewById(rootView, id);
      if (fifthRowText == null) {
        break missingId;
      }

      id = 2131362597;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131362601;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = 2131362602;
      LinearLayout sixthRow = ViewBindings.findChildViewById(rootView, id);
      if (sixthRow == null) {
        break missingId;
      }

      id = 2131362603;
      ImageView sixthRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (sixthRowIcon == null) {
        break missingId;
      }

      id = 2131362604;
      LinearLayout sixthRowAction = ViewBindings.findChildViewById(rootView, id);
      if (sixthRowAction == null) {
        break missingId;
      }

      id = 2131362605;
      TextView sixthRowActionText = ViewBindings.findChildViewById(rootView, id);
      if (sixthRowActionText == null) {
        break missingId;
      }

      id = 2131362631;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = 2131362652;
      TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      // Reached only when all twenty-four views were found. A root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new DialogPermissionSettingBinding((ConstraintLayout) rootView, iconImage,
          firstRow, firstRowText, secondRow, secondRowText, firstLabel, thirdRow, thirdRowText,
          divider, secondLabel, fourthRow, fourthRowIcon, fourthRowAction, fourthRowActionText,
          fifthRow, fifthRowText, thirdLabel, fourthLabel, sixthRow, sixthRowIcon,
          sixthRowAction, sixthRowActionText, fifthLabel, sixthLabel);
    }
    // getResourceName gives the qualified name used in the message; an id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
