/*
 * Binds the activity_permission_helper layout, whose root is a RelativeLayout, to 38 typed
 * references, one of which is a nested binding for an included header. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind looks the views up one by one in
 * field order and calls the constructor only after all of them are found. Every field is final
 * and, when built through bind, non-null, so screen code can use each one directly. Nothing here
 * sets listeners or state on the views.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView;
import com.calnotia.chargingshow.widget.switchbutton.SwitchButton;
import com.calnotia.chargingshow.widget.textview.MTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The field names use position words (First, Second, ...) and often differ from the layout ids, so
 * only the lookups in bind define which view a field holds; check there before renaming an id.
 */
public final class ActivityPermissionHelperBinding implements ViewBinding {
  /**
   * The RelativeLayout passed to bind, kept so that getRoot can return it without another lookup.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutTop;

  @NonNull
  public final ConstraintLayout constraintLayoutFirst;

  @NonNull
  public final ImageView imageViewFirst;

  @NonNull
  public final LinearLayout linearLayoutSecond;

  @NonNull
  public final SwitchButton switchButtonFirst;

  @NonNull
  public final ConstraintLayout constraintLayoutSecond;

  @NonNull
  public final ImageView imageViewSecond;

  @NonNull
  public final SwitchButton switchButtonSecond;

  @NonNull
  public final LinearLayout linearLayoutThird;

  /**
   * Holds the nested binding built from the view with id include_header, not the raw view.
   */
  @NonNull
  public final IncludeHeaderBinding headerBinding;

  @NonNull
  public final MyLottieAnimationView lottieAnimationView;

  @NonNull
  public final ConstraintLayout constraintLayoutThird;

  @NonNull
  public final MTextView customTextView;

  @NonNull
  public final ImageView imageViewThird;

  @NonNull
  public final LinearLayout linearLayoutFourth;

  @NonNull
  public final RelativeLayout relativeLayoutSecond;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewFirst;

  @NonNull
  public final ImageView imageViewFourth;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textViewSecond;

  @NonNull
  public final TextView textViewThird;

  @NonNull
  public final LinearLayout linearLayoutFifth;

  @NonNull
  public final LinearLayout linearLayoutSixth;

  @NonNull
  public final RelativeLayout relativeLayoutThird;

  @NonNull
  public final ImageView imageViewFifth;

  @NonNull
  public final ImageView imageViewSixth;

  @NonNull
  public final ImageView imageViewSeventh;

  @NonNull
  public final ImageView imageViewEighth;

  @NonNull
  public final TextView textViewFourth;

  @NonNull
  public final TextView textViewFifth;

  @NonNull
  public final TextView textViewSixth;

  @NonNull
  public final RelativeLayout relativeLayoutFourth;

  @NonNull
  public final TextView textViewSeventh;

  @NonNull
  public final ImageView imageViewNinth;

  @NonNull
  public final TextView textViewEighth;

  @NonNull
  public final ImageView imageViewTenth;

  @NonNull
  public final TextView textViewNinth;

  /**
   * Parameters are positional and many share a type, so swapping two ImageView or TextView
   * arguments still compiles but binds the wrong views; keep this order identical to the call at
   * the end of bind. No null checks are made here.
   */
  public ActivityPermissionHelperBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayoutTop, @NonNull ConstraintLayout constraintLayoutFirst,
      @NonNull ImageView imageViewFirst, @NonNull LinearLayout linearLayoutSecond,
      @NonNull SwitchButton switchButtonFirst, @NonNull ConstraintLayout constraintLayoutSecond,
      @NonNull ImageView imageViewSecond, @NonNull SwitchButton switchButtonSecond,
      @NonNull LinearLayout linearLayoutThird, @NonNull IncludeHeaderBinding headerBinding,
      @NonNull MyLottieAnimationView lottieAnimationView,
      @NonNull ConstraintLayout constraintLayoutThird, @NonNull MTextView customTextView,
      @NonNull ImageView imageViewThird, @NonNull LinearLayout linearLayoutFourth,
      @NonNull RelativeLayout relativeLayoutSecond, @NonNull ProgressBar progressBar,
      @NonNull TextView textViewFirst, @NonNull ImageView imageViewFourth,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView textViewSecond,
      @NonNull TextView textViewThird, @NonNull LinearLayout linearLayoutFifth,
      @NonNull LinearLayout linearLayoutSixth, @NonNull RelativeLayout relativeLayoutThird,
      @NonNull ImageView imageViewFifth, @NonNull ImageView imageViewSixth,
      @NonNull ImageView imageViewSeventh, @NonNull ImageView imageViewEighth,
      @NonNull TextView textViewFourth, @NonNull TextView textViewFifth,
      @NonNull TextView textViewSixth, @NonNull RelativeLayout relativeLayoutFourth,
      @NonNull TextView textViewSeventh, @NonNull ImageView imageViewNinth,
      @NonNull TextView textViewEighth, @NonNull ImageView imageViewTenth,
      @NonNull TextView textViewNinth) {
    this.rootView = rootView;
    this.linearLayoutTop = linearLayoutTop;
    this.constraintLayoutFirst = constraintLayoutFirst;
    this.imageViewFirst = imageViewFirst;
    this.linearLayoutSecond = linearLayoutSecond;
    this.switchButtonFirst = switchButtonFirst;
    this.constraintLayoutSecond = constraintLayoutSecond;
    this.imageViewSecond = imageViewSecond;
    this.switchButtonSecond = switchButtonSecond;
    this.linearLayoutThird = linearLayoutThird;
    this.headerBinding = headerBinding;
    this.lottieAnimationView = lottieAnimationView;
    this.constraintLayoutThird = constraintLayoutThird;
    this.customTextView = customTextView;
    this.imageViewThird = imageViewThird;
    this.linearLayoutFourth = linearLayoutFourth;
    this.relativeLayoutSecond = relativeLayoutSecond;
    this.progressBar = progressBar;
    this.textViewFirst = textViewFirst;
    this.imageViewFourth = imageViewFourth;
    this.refreshLayout = refreshLayout;
    this.textViewSecond = textViewSecond;
    this.textViewThird = textViewThird;
    this.linearLayoutFifth = linearLayoutFifth;
    this.linearLayoutSixth = linearLayoutSixth;
    this.relativeLayoutThird = relativeLayoutThird;
    this.imageViewFifth = imageViewFifth;
    this.imageViewSixth = imageViewSixth;
    this.imageViewSeventh = imageViewSeventh;
    this.imageViewEighth = imageViewEighth;
    this.textViewFourth = textViewFourth;
    this.textViewFifth = textViewFifth;
    this.textViewSixth = textViewSixth;
    this.relativeLayoutFourth = relativeLayoutFourth;
    this.textViewSeventh = textViewSeventh;
    this.imageViewNinth = imageViewNinth;
    this.textViewEighth = textViewEighth;
    this.imageViewTenth = imageViewTenth;
    this.textViewNinth = textViewNinth;
  }

  /**
   * Returns the same RelativeLayout instance on every call: the root of the bound tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionHelperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent; use the three-argument form when those are needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false stops the
    // inflater from attaching; attaching, if wanted, happens just below.
    View root = inflater.inflate(R.layout.activity_permission_helper, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionHelperBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step assigns id first and breaks out on a null lookup, so after the block id is the
    // first view that was not found. E.g. if the first 17 lookups succeed and textViewFirst's view
    // is absent, id is R.id.textViewFirst and the remaining 20 views are never searched.
    missingId: {
      id = R.id.linearLayoutTop;
      // findChildViewById returns null when no view with the id is found under rootView. It is
      // generic, so a view of another class under this id throws ClassCastException at the
      // assignment instead of breaking out; the same holds for every typed lookup below.
      LinearLayout linearLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTop == null) {
        break missingId;
      }

      // The three ConstraintLayout fields are looked up by ids with the
      // constraint_permission_layout_ prefix, not by their field names.
      id = R.id.constraint_permission_layout_first;
      ConstraintLayout constraintLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutFirst == null) {
        break missingId;
      }

      id = R.id.imageViewFirst;
      ImageView imageViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFirst == null) {
        break missingId;
      }

      id = R.id.linearLayoutSecond;
      LinearLayout linearLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSecond == null) {
        break missingId;
      }

      // Both SwitchButton fields are looked up by ids prefixed customSwitchButton.
      id = R.id.customSwitchButtonFirst;
      SwitchButton switchButtonFirst = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonFirst == null) {
        break missingId;
      }

      id = R.id.constraint_permission_layout_second;
      ConstraintLayout constraintLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSecond == null) {
        break missingId;
      }

      id = R.id.imageViewSecond;
      ImageView imageViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSecond == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonSecond;
      SwitchButton switchButtonSecond = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonSecond == null) {
        break missingId;
      }

      id = R.id.linearLayoutThird;
      LinearLayout linearLayoutThird = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutThird == null) {
        break missingId;
      }

      // The include is checked like any other view, then wrapped; if IncludeHeaderBinding.bind
      // throws, that exception leaves this method unchanged and the views after it are not
      // checked.
      id = R.id.include_header;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // From here on only the nested binding is kept; the raw includeHeader view is not stored in
      // a field.
      IncludeHeaderBinding headerBinding = IncludeHeaderBinding.bind(includeHeader);

      // The animation view is looked up by id hintLottieAnimationView, not by its field name.
      id = R.id.hintLottieAnimationView;
      MyLottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.constraint_permission_layout_third;
      ConstraintLayout constraintLayoutThird = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutThird == null) {
        break missingId;
      }

      // customTextView keeps the layout id as its field name and has the MTextView type, so the
      // view declared in the layout must be of that class.
      id = R.id.customTextView;
      MTextView customTextView = ViewBindings.findChildViewById(rootView, id);
      if (customTextView == null) {
        break missingId;
      }

      id = R.id.imageViewThird;
      ImageView imageViewThird = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThird == null) {
        break missingId;
      }

      id = R.id.linearLayoutFourth;
      LinearLayout linearLayoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFourth == null) {
        break missingId;
      }

      id = R.id.relativeLayoutSecond;
      RelativeLayout relativeLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSecond == null) {
        break missingId;
      }

      // The id here is progress_bar, written with an underscore, unlike the field name.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewFirst;
      TextView textViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirst == null) {
        break missingId;
      }

      id = R.id.imageViewFourth;
      ImageView imageViewFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFourth == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.textViewSecond;
      TextView textViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecond == null) {
        break missingId;
      }

      id = R.id.textViewThird;
      TextView textViewThird = ViewBindings.findChildViewById(rootView, id);
      if (textViewThird == null) {
        break missingId;
      }

      id = R.id.linearLayoutFifth;
      LinearLayout linearLayoutFifth = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFifth == null) {
        break missingId;
      }

      id = R.id.linearLayoutSixth;
      LinearLayout linearLayoutSixth = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSixth == null) {
        break missingId;
      }

      id = R.id.relativeLayoutThird;
      RelativeLayout relativeLayoutThird = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutThird == null) {
        break missingId;
      }

      id = R.id.imageViewFifth;
      ImageView imageViewFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFifth == null) {
        break missingId;
      }

      id = R.id.imageViewSixth;
      ImageView imageViewSixth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSixth == null) {
        break missingId;
      }

      id = R.id.imageViewSeventh;
      ImageView imageViewSeventh = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSeventh == null) {
        break missingId;
      }

      id = R.id.imageViewEighth;
      ImageView imageViewEighth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEighth == null) {
        break missingId;
      }

      id = R.id.textViewFourth;
      TextView textViewFourth = ViewBindings.findChildViewById(rootView, id);
      if (textViewFourth == null) {
        break missingId;
      }

      id = R.id.textViewFifth;
      TextView textViewFifth = ViewBindings.findChildViewById(rootView, id);
      if (textViewFifth == null) {
        break missingId;
      }

      id = R.id.textViewSixth;
      TextView textViewSixth = ViewBindings.findChildViewById(rootView, id);
      if (textViewSixth == null) {
        break missingId;
      }

      id = R.id.relativeLayoutFourth;
      RelativeLayout relativeLayoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutFourth == null) {
        break missingId;
      }

      id = R.id.textViewSeventh;
      TextView textViewSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeventh == null) {
        break missingId;
      }

      id = R.id.imageViewNinth;
      ImageView imageViewNinth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNinth == null) {
        break missingId;
      }

      id = R.id.textViewEighth;
      TextView textViewEighth = ViewBindings.findChildViewById(rootView, id);
      if (textViewEighth == null) {
        break missingId;
      }

      id = R.id.imageViewTenth;
      ImageView imageViewTenth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTenth == null) {
        break missingId;
      }

      // This is the last of the 38 lookups; control reaches the constructor call below only if it
      // succeeds.
      id = R.id.textViewNinth;
      TextView textViewNinth = ViewBindings.findChildViewById(rootView, id);
      if (textViewNinth == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or it throws ClassCastException;
      // the argument order must mirror the constructor exactly.
      return new ActivityPermissionHelperBinding((RelativeLayout) rootView, linearLayoutTop,
          constraintLayoutFirst, imageViewFirst, linearLayoutSecond, switchButtonFirst,
          constraintLayoutSecond, imageViewSecond, switchButtonSecond, linearLayoutThird,
          headerBinding, lottieAnimationView, constraintLayoutThird, customTextView, imageViewThird,
          linearLayoutFourth, relativeLayoutSecond, progressBar, textViewFirst, imageViewFourth,
          refreshLayout, textViewSecond, textViewThird, linearLayoutFifth, linearLayoutSixth,
          relativeLayoutThird, imageViewFifth, imageViewSixth, imageViewSeventh, imageViewEighth,
          textViewFourth, textViewFifth, textViewSixth, relativeLayoutFourth, textViewSeventh,
          imageViewNinth, textViewEighth, imageViewTenth, textViewNinth);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so code that catches
    // failures from bind must expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
