/*
 * Inflates or wraps the calculator screen and returns typed handles to its title bar, its formula
 * and result texts and twenty keypad buttons. bind looks up the title include, both texts, the ten
 * digits, the decimal point, six operators, clear and equal, in that order. It returns a binding
 * only after every lookup succeeds; otherwise it throws, naming the first id it could not find.
 * The title bar is held as a nested IncludeCalculatorTitleBinding built from the found view, not
 * as a raw View, so its inner views are reached through that object.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;

/**
 * Binds activity_calculator: the title bar include, the formula and result texts and the keypad
 * buttons.
 */
public final class ActivityCalculatorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding rather than a View: the include's own views are reached through this object,
   * and its root is whatever IncludeCalculatorTitleBinding.bind was given.
   */
  @NonNull
  public final IncludeCalculatorTitleBinding mTitleLayout;

  @NonNull
  public final TextView mFormula;

  @NonNull
  public final TextView mResult;

  @NonNull
  public final Button mBtn0;

  @NonNull
  public final Button mBtn1;

  @NonNull
  public final Button mBtn2;

  @NonNull
  public final Button mBtn3;

  @NonNull
  public final Button mBtn4;

  @NonNull
  public final Button mBtn5;

  @NonNull
  public final Button mBtn6;

  @NonNull
  public final Button mBtn7;

  @NonNull
  public final Button mBtn8;

  @NonNull
  public final Button mBtn9;

  @NonNull
  public final Button mBtnDecimal;

  @NonNull
  public final Button mBtnPlus;

  @NonNull
  public final Button mBtnMinus;

  @NonNull
  public final Button mBtnMultiply;

  @NonNull
  public final Button mBtnDivide;

  @NonNull
  public final Button mBtnPercent;

  @NonNull
  public final Button mBtnPower;

  @NonNull
  public final Button mBtnRoot;

  @NonNull
  public final Button mBtnClear;

  @NonNull
  public final Button mBtnEqual;

  /**
   * Takes the root, the title binding, two texts and twenty buttons, in the same order as the
   * fields. It stores them without any check, so only instances made by bind are known to have
   * every view present.
   */
  public ActivityCalculatorBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeCalculatorTitleBinding mTitleLayout,
      @NonNull TextView mFormula,
      @NonNull TextView mResult,
      @NonNull Button mBtn0,
      @NonNull Button mBtn1,
      @NonNull Button mBtn2,
      @NonNull Button mBtn3,
      @NonNull Button mBtn4,
      @NonNull Button mBtn5,
      @NonNull Button mBtn6,
      @NonNull Button mBtn7,
      @NonNull Button mBtn8,
      @NonNull Button mBtn9,
      @NonNull Button mBtnDecimal,
      @NonNull Button mBtnPlus,
      @NonNull Button mBtnMinus,
      @NonNull Button mBtnMultiply,
      @NonNull Button mBtnDivide,
      @NonNull Button mBtnPercent,
      @NonNull Button mBtnPower,
      @NonNull Button mBtnRoot,
      @NonNull Button mBtnClear,
      @NonNull Button mBtnEqual) {
    this.rootView = rootView;
    this.mTitleLayout = mTitleLayout;
    this.mFormula = mFormula;
    this.mResult = mResult;
    this.mBtn0 = mBtn0;
    this.mBtn1 = mBtn1;
    this.mBtn2 = mBtn2;
    this.mBtn3 = mBtn3;
    this.mBtn4 = mBtn4;
    this.mBtn5 = mBtn5;
    this.mBtn6 = mBtn6;
    this.mBtn7 = mBtn7;
    this.mBtn8 = mBtn8;
    this.mBtn9 = mBtn9;
    this.mBtnDecimal = mBtnDecimal;
    this.mBtnPlus = mBtnPlus;
    this.mBtnMinus = mBtnMinus;
    this.mBtnMultiply = mBtnMultiply;
    this.mBtnDivide = mBtnDivide;
    this.mBtnPercent = mBtnPercent;
    this.mBtnPower = mBtnPower;
    this.mBtnRoot = mBtnRoot;
    this.mBtnClear = mBtnClear;
    this.mBtnEqual = mBtnEqual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params to the inflated root but does not receive it. The root is added
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalculatorBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so when a lookup returns null the break carries that
    // id out to the error below. The checks run in a fixed sequence, so with both mBtn5 and
    // mBtnEqual absent the message names mBtn5, since it is tried first.
    missingId: {
      id = R.id.mTitleLayout;
      View mTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTitleLayout == null) {
        break missingId;
      }
      // The nested binding is built right after the title view is found and before mFormula is
      // searched for. Anything IncludeCalculatorTitleBinding.bind throws leaves this method at
      // this point, ahead of every later check.
      IncludeCalculatorTitleBinding binding_mTitleLayout = IncludeCalculatorTitleBinding.bind(mTitleLayout);

      id = R.id.mFormula;
      TextView mFormula = ViewBindings.findChildViewById(rootView, id);
      if (mFormula == null) {
        break missingId;
      }

      id = R.id.mResult;
      TextView mResult = ViewBindings.findChildViewById(rootView, id);
      if (mResult == null) {
        break missingId;
      }

      // The digit buttons are checked from 0 up to 9; their order only decides which id is named
      // when more than one is missing.
      id = R.id.mBtn0;
      Button mBtn0 = ViewBindings.findChildViewById(rootView, id);
      if (mBtn0 == null) {
        break missingId;
      }

      id = R.id.mBtn1;
      Button mBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (mBtn1 == null) {
        break missingId;
      }

      id = R.id.mBtn2;
      Button mBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (mBtn2 == null) {
        break missingId;
      }

      id = R.id.mBtn3;
      Button mBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (mBtn3 == null) {
        break missingId;
      }

      id = R.id.mBtn4;
      Button mBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (mBtn4 == null) {
        break missingId;
      }

      id = R.id.mBtn5;
      Button mBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (mBtn5 == null) {
        break missingId;
      }

      id = R.id.mBtn6;
      Button mBtn6 = ViewBindings.findChildViewById(rootView, id);
      if (mBtn6 == null) {
        break missingId;
      }

      id = R.id.mBtn7;
      Button mBtn7 = ViewBindings.findChildViewById(rootView, id);
      if (mBtn7 == null) {
        break missingId;
      }

      id = R.id.mBtn8;
      Button mBtn8 = ViewBindings.findChildViewById(rootView, id);
      if (mBtn8 == null) {
        break missingId;
      }

      id = R.id.mBtn9;
      Button mBtn9 = ViewBindings.findChildViewById(rootView, id);
      if (mBtn9 == null) {
        break missingId;
      }

      // After the digits come the decimal point, then plus, minus, multiply, divide, percent,
      // power and root, then clear and equal last.
      id = R.id.mBtnDecimal;
      Button mBtnDecimal = ViewBindings.findChildViewById(rootView, id);
      if (mBtnDecimal == null) {
        break missingId;
      }

      id = R.id.mBtnPlus;
      Button mBtnPlus = ViewBindings.findChildViewById(rootView, id);
      if (mBtnPlus == null) {
        break missingId;
      }

      id = R.id.mBtnMinus;
      Button mBtnMinus = ViewBindings.findChildViewById(rootView, id);
      if (mBtnMinus == null) {
        break missingId;
      }

      id = R.id.mBtnMultiply;
      Button mBtnMultiply = ViewBindings.findChildViewById(rootView, id);
      if (mBtnMultiply == null) {
        break missingId;
      }

      id = R.id.mBtnDivide;
      Button mBtnDivide = ViewBindings.findChildViewById(rootView, id);
      if (mBtnDivide == null) {
        break missingId;
      }

      id = R.id.mBtnPercent;
      Button mBtnPercent = ViewBindings.findChildViewById(rootView, id);
      if (mBtnPercent == null) {
        break missingId;
      }

      id = R.id.mBtnPower;
      Button mBtnPower = ViewBindings.findChildViewById(rootView, id);
      if (mBtnPower == null) {
        break missingId;
      }

      id = R.id.mBtnRoot;
      Button mBtnRoot = ViewBindings.findChildViewById(rootView, id);
      if (mBtnRoot == null) {
        break missingId;
      }

      id = R.id.mBtnClear;
      Button mBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (mBtnClear == null) {
        break missingId;
      }

      id = R.id.mBtnEqual;
      Button mBtnEqual = ViewBindings.findChildViewById(rootView, id);
      if (mBtnEqual == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException. The arguments
      // follow the constructor's parameter order exactly, so a wrong order would swap buttons
      // silently when they share a type.
      return new ActivityCalculatorBinding((LinearLayout) rootView, binding_mTitleLayout, mFormula, mResult, mBtn0, mBtn1, mBtn2, mBtn3, mBtn4, mBtn5, mBtn6, mBtn7, mBtn8, mBtn9, mBtnDecimal, mBtnPlus, mBtnMinus, mBtnMultiply, mBtnDivide, mBtnPercent, mBtnPower, mBtnRoot, mBtnClear, mBtnEqual);
    }
    // getResourceName returns the full name of the id in package:type/entry form, so a missing
    // root button gives a message ending in com.calnotia.chargingshow:id/mBtnRoot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
