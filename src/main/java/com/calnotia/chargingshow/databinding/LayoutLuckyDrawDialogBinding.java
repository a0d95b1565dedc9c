/*
 * Binds the views of the layout_lucky_draw_dialog layout: a RelativeLayout root holding images, a
 * title, a MyLottieAnimationView, a WheelSurfView and two FrameLayouts. bind checks seven child
 * ids one after another and stops at the first one not found, throwing with that id's resource
 * name. Only when all seven exist does it call the constructor. The constructor stores those seven
 * views and then looks up three more children, mLuckyWheelAction, mLuckyWheelFl and closeButton,
 * directly by their R.id constants.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView;
import com.calnotia.chargingshow.widget.luckyDraw.WheelSurfView;

public final class LayoutLuckyDrawDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MyLottieAnimationView animationView;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final WheelSurfView wheelView;

  @NonNull
  public final View mLuckyWheelAction;

  @NonNull
  public final FrameLayout mLuckyWheelFl;

  @NonNull
  public final ImageView closeButton;

  /**
   * Parameters come in the order in which bind finds the views, not in field order; each view
   * received is stored in its matching field.
   */
  public LayoutLuckyDrawDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView topImage, @NonNull TextView titleText, @NonNull ImageView bottomImage,
      @NonNull MyLottieAnimationView animationView, @NonNull WheelSurfView wheelView,
      @NonNull FrameLayout topFrame, @NonNull FrameLayout bottomFrame) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.bottomFrame = bottomFrame;
    this.bottomImage = bottomImage;
    this.titleText = titleText;
    this.topFrame = topFrame;
    this.topImage = topImage;
    this.wheelView = wheelView;
    // Views the screens read under these names.
    this.mLuckyWheelAction = ViewBindings.findChildViewById(rootView, R.id.mLuckyWheelAction);
    this.mLuckyWheelFl = ViewBindings.findChildViewById(rootView, R.id.mLuckyWheelFl);
    this.closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLuckyDrawDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLuckyDrawDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters only. Attachment is done by hand below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_lucky_draw_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLuckyDrawDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Seven children are checked in a fixed order: top image, title, bottom image, animation,
    // wheel, top frame, bottom frame. For example, if the title is missing, id holds the title's
    // id at the break and none of the later views are searched.
    missingId: {
      id = 2131362241;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = 2131362242;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362348;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = 2131362464;
      MyLottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = 2131362476;
      WheelSurfView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      id = 2131362477;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = 2131362478;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null; the root is cast to
      // RelativeLayout.
      return new LayoutLuckyDrawDialogBinding((RelativeLayout) rootView, topImage, titleText,
          bottomImage, animationView, wheelView, topFrame, bottomFrame);
    }
    // Resolves id, the last value assigned before the break, to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
