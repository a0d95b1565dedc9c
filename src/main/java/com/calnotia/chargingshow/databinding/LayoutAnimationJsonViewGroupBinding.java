/*
 * Binds an animation layout made of a nested animation group, one main animation view and four
 * ViewStubs. bind resolves the nested group first and binds it with
 * LayoutAnimationBatteryJsonViewGroupBinding.bind, then requires the animation view and each stub
 * in turn, throwing a NullPointerException naming the first missing id. The stubs are held
 * uninflated; inflating one replaces it in the hierarchy, so its field then refers to a detached
 * stub.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView;

public final class LayoutAnimationJsonViewGroupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MyLottieAnimationView animationView;

  @NonNull
  public final LayoutAnimationBatteryJsonViewGroupBinding batteryLayout;

  @NonNull
  public final ViewStub stubFirst;

  @NonNull
  public final ViewStub stubFourth;

  @NonNull
  public final ViewStub stubSecond;

  @NonNull
  public final ViewStub stubThird;

  /**
   * Parameter order differs from field declaration order: the nested binding comes before
   * animationView and the stubs run first to fourth, so positional callers must follow this
   * signature.
   */
  public LayoutAnimationJsonViewGroupBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutAnimationBatteryJsonViewGroupBinding batteryLayout,
      @NonNull MyLottieAnimationView animationView, @NonNull ViewStub stubFirst,
      @NonNull ViewStub stubSecond, @NonNull ViewStub stubThird, @NonNull ViewStub stubFourth) {
    this.rootView = rootView;
    this.batteryLayout = batteryLayout;
    this.animationView = animationView;
    this.stubFirst = stubFirst;
    this.stubSecond = stubSecond;
    this.stubThird = stubThird;
    this.stubFourth = stubFourth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnimationJsonViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimationJsonViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558555, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimationJsonViewGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362298;
      // The included group is fetched as a View and handed to its own binding; a missing view
      // inside it throws from that nested bind before the lookups below run.
      View batteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryLayout == null) {
        break missingId;
      }
      LayoutAnimationBatteryJsonViewGroupBinding binding_batteryLayout = LayoutAnimationBatteryJsonViewGroupBinding.bind(batteryLayout);

      id = 2131362466;
      MyLottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // Stubs are looked up in first, second, third, fourth order, so when several are missing the
      // earliest absent one is reported.
      id = 2131362470;
      ViewStub stubFirst = ViewBindings.findChildViewById(rootView, id);
      if (stubFirst == null) {
        break missingId;
      }

      id = 2131362472;
      ViewStub stubSecond = ViewBindings.findChildViewById(rootView, id);
      if (stubSecond == null) {
        break missingId;
      }

      id = 2131362601;
      ViewStub stubThird = ViewBindings.findChildViewById(rootView, id);
      if (stubThird == null) {
        break missingId;
      }

      id = 2131362605;
      ViewStub stubFourth = ViewBindings.findChildViewById(rootView, id);
      if (stubFourth == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with the nested binding before the animation
      // view.
      return new LayoutAnimationJsonViewGroupBinding((FrameLayout) rootView, binding_batteryLayout,
          animationView, stubFirst, stubSecond, stubThird, stubFourth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
