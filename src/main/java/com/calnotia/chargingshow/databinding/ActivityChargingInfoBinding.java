/*
 * Gives typed access to the views of the activity_charging_info layout. inflate turns that layout
 * resource into a view tree, bind looks up eleven child views by id, and the constructor keeps
 * them in final fields next to the root. Both inflate overloads end in bind, so a binding is only
 * returned when every required child was found; otherwise bind throws a NullPointerException
 * naming the first id it could not find. The fields never change after construction, so one
 * instance stays tied to one view tree.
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

import com.calnotia.chargingshow.R;

public final class ActivityChargingInfoBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind casts the view it is given to RelativeLayout, so a root of
   * another class fails there with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btBattery;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnInfo;

  @NonNull
  public final LinearLayout layoutFps;

  @NonNull
  public final LinearLayout layoutSpeed;

  @NonNull
  public final ImageView maskView;

  @NonNull
  public final TextView tvCharging1;

  @NonNull
  public final TextView tvCharging2;

  @NonNull
  public final TextView tvCharging3;

  @NonNull
  public final TextView tvCharging4;

  @NonNull
  public final TextView tvCharging5;

  /**
   * Only assigns fields and checks nothing; bind is the path that confirms each view exists before
   * it calls this.
   */
  public ActivityChargingInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView btBattery,
      @NonNull ImageView btnClose, @NonNull TextView btnInfo, @NonNull LinearLayout layoutFps,
      @NonNull LinearLayout layoutSpeed, @NonNull ImageView maskView, @NonNull TextView tvCharging1,
      @NonNull TextView tvCharging2, @NonNull TextView tvCharging3, @NonNull TextView tvCharging4,
      @NonNull TextView tvCharging5) {
    this.rootView = rootView;
    this.btBattery = btBattery;
    this.btnClose = btnClose;
    this.btnInfo = btnInfo;
    this.layoutFps = layoutFps;
    this.layoutSpeed = layoutSpeed;
    this.maskView = maskView;
    this.tvCharging1 = tvCharging1;
    this.tvCharging2 = tvCharging2;
    this.tvCharging3 = tvCharging3;
    this.tvCharging4 = tvCharging4;
    this.tvCharging5 = tvCharging5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the new tree stays detached and the caller must add getRoot()
    // to a container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, because inflate then returns the
    // layout's own root rather than the parent, and that root is what bind needs; parent still
    // supplies the layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_charging_info, parent, false);
    // Passing true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargingInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before searching, so when a break leaves the block, id still holds the
    // view that failed. If btBattery is found but btnClose is not, the break runs with btnClose's
    // id in id, only that one is reported, and the later lookups are skipped.
    missingId: {
      id = 2131362374;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view there has the id.
      TextView btBattery = ViewBindings.findChildViewById(rootView, id);
      if (btBattery == null) {
        break missingId;
      }

      id = 2131362386;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = 2131362413;
      TextView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = 2131362469;
      LinearLayout layoutFps = ViewBindings.findChildViewById(rootView, id);
      if (layoutFps == null) {
        break missingId;
      }

      id = 2131362470;
      LinearLayout layoutSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeed == null) {
        break missingId;
      }

      id = 2131362518;
      ImageView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = 2131362529;
      TextView tvCharging1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCharging1 == null) {
        break missingId;
      }

      id = 2131362544;
      TextView tvCharging2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCharging2 == null) {
        break missingId;
      }

      id = 2131362636;
      TextView tvCharging3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCharging3 == null) {
        break missingId;
      }

      id = 2131362637;
      TextView tvCharging4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCharging4 == null) {
        break missingId;
      }

      id = 2131362697;
      TextView tvCharging5 = ViewBindings.findChildViewById(rootView, id);
      if (tvCharging5 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new ActivityChargingInfoBinding((RelativeLayout) rootView, btBattery, btnClose,
          btnInfo, layoutFps, layoutSpeed, maskView, tvCharging1, tvCharging2, tvCharging3,
          tvCharging4, tvCharging5);
    }
    // getResourceName turns the int into a qualified resource name for the message; an id these
    // resources do not know makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
