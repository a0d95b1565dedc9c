/*
 * Binds a large layout with a RelativeLayout root to final fields: image and text views, three
 * SwitchButtons, four MaterialButtons, two LinearLayouts and one MyLottieAnimationView. Callers
 * get an instance from inflate, which inflates the layout resource and hands the root to bind, or
 * by calling bind on a root they already hold. bind resolves each child by id in a fixed order and
 * passes the results, in the same order, to the constructor. A missing child ends the whole bind
 * with an exception, so a caller never gets a partly filled binding.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView;
import com.calnotia.chargingshow.widget.switchbutton.SwitchButton;

public final class DialogPermissionNewBinding implements ViewBinding {
  /**
   * The same object getRoot returns. It is typed RelativeLayout because bind casts the inflated
   * root to that class.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final SwitchButton switchButton2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * Typed as the app's own MyLottieAnimationView, so the view found under this id must be that
   * class or a subclass, or bind fails when it assigns the lookup result.
   */
  @NonNull
  public final MyLottieAnimationView lottieAnimationView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final MaterialButton materialButton2;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final MaterialButton materialButton3;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final MaterialButton materialButton4;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final SwitchButton switchButton3;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  /**
   * Stores the references as given and checks nothing; bind is the path that guarantees they are
   * non-null views found under rootView. The parameter order must match the argument order in
   * bind's return, because many neighbouring parameters share a type and a swap would still
   * compile.
   */
  public DialogPermissionNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull SwitchButton switchButton,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView2,
      @NonNull LinearLayout linearLayout, @NonNull SwitchButton switchButton2,
      @NonNull ImageView imageView3, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull MaterialButton materialButton, @NonNull ImageView imageView4,
      @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull MyLottieAnimationView lottieAnimationView, @NonNull ImageView imageView5,
      @NonNull LinearLayout linearLayout2, @NonNull TextView textView7,
      @NonNull MaterialButton materialButton2, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull MaterialButton materialButton3,
      @NonNull ImageView imageView6, @NonNull TextView textView10,
      @NonNull MaterialButton materialButton4, @NonNull ImageView imageView7,
      @NonNull TextView textView11, @NonNull ImageView imageView8,
      @NonNull SwitchButton switchButton3, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.switchButton = switchButton;
    this.textView = textView;
    this.textView2 = textView2;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.switchButton2 = switchButton2;
    this.imageView3 = imageView3;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.materialButton = materialButton;
    this.imageView4 = imageView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.lottieAnimationView = lottieAnimationView;
    this.imageView5 = imageView5;
    this.linearLayout2 = linearLayout2;
    this.textView7 = textView7;
    this.materialButton2 = materialButton2;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.materialButton3 = materialButton3;
    this.imageView6 = imageView6;
    this.textView10 = textView10;
    this.materialButton4 = materialButton4;
    this.imageView7 = imageView7;
    this.textView11 = textView11;
    this.imageView8 = imageView8;
    this.switchButton3 = switchButton3;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater here; attaching, if asked for,
    // happens in the next step.
    View root = inflater.inflate(2131558502, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent has to be non-null because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionNewBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    // Each break below jumps past the return to the throw at the end, carrying the id of the first
    // view that could not be found.
    missingId: {
      id = 2131362292;
      // The generic return type of findChildViewById lets the result be assigned straight to
      // ImageView. If the view under this id is of another class, this assignment throws
      // ClassCastException rather than yielding null.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362295;
      // As with every lookup here, the declared type must match the view's real class. A
      // SwitchButton field will not accept a plain view that happens to share the id.
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = 2131362296;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131362297;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // This id is also looked up by the other dialog bindings. Each bind searches only inside its
      // own root, so the same id in several layouts causes no clash.
      id = 2131362348;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131362359;
      // Later lookups still search from rootView, not from this container. So a later view can sit
      // inside linearLayout or anywhere else under the root.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131362398;
      SwitchButton switchButton2 = ViewBindings.findChildViewById(rootView, id);
      if (switchButton2 == null) {
        break missingId;
      }

      id = 2131362399;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131362401;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131362402;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131362454;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = 2131362455;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131362457;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131362458;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131362464;
      // Lookup order decides which missing view gets reported: a missing view here is named even
      // if views later in the list are missing too.
      MyLottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = 2131362481;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = 2131362482;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131362483;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131362544;
      MaterialButton materialButton2 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton2 == null) {
        break missingId;
      }

      id = 2131362545;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131362546;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Another MaterialButton. Callers can reach each button through its own field, with no
      // findViewById of their own.
      id = 2131362559;
      MaterialButton materialButton3 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton3 == null) {
        break missingId;
      }

      id = 2131362560;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = 2131362561;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131362563;
      MaterialButton materialButton4 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton4 == null) {
        break missingId;
      }

      id = 2131362564;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = 2131362565;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131362596;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = 2131362597;
      // The last of the three SwitchButtons. Like the others, it is fetched by exact id rather
      // than by position in the tree.
      SwitchButton switchButton3 = ViewBindings.findChildViewById(rootView, id);
      if (switchButton3 == null) {
        break missingId;
      }

      id = 2131362598;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131362599;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every check above passed.
      id = 2131362610;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a RelativeLayout; a null lookup
      // never reaches this point.
      return new DialogPermissionNewBinding((RelativeLayout) rootView, imageView, switchButton,
          textView, textView2, imageView2, linearLayout, switchButton2, imageView3, textView3,
          textView4, materialButton, imageView4, textView5, textView6, lottieAnimationView,
          imageView5, linearLayout2, textView7, materialButton2, textView8, textView9,
          materialButton3, imageView6, textView10, materialButton4, imageView7, textView11,
          imageView8, switchButton3, textView12, textView13, textView14);
    }
    // getResourceName turns the id into its package:type/entry name for the message. If the id is
    // not in the root's resources, that call throws Resources.NotFoundException in place of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
