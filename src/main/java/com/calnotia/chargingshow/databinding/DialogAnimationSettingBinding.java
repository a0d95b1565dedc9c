/*
 * Gives typed access to the views of the dialog_animation_setting layout. Either inflate overload
 * inflates R.layout.dialog_animation_setting and passes the root to bind. bind looks up each
 * required view by id and, only when all are found, calls the constructor, which stores them in
 * public final fields. The binding holds references only and never looks the views up again, so a
 * view later swapped into the hierarchy under the same id is not seen through it.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.widget.switchbutton.SwitchButton;

/**
 * Typed references to all 39 child views of dialog_animation_setting plus its LinearLayout root.
 * Every one is required, and bind throws if any is absent.
 */
public final class DialogAnimationSettingBinding implements ViewBinding {
  /**
   * The root the layout was inflated into. Unlike the other fields it is not looked up by id but
   * cast from the view given to bind, so a root that is not a LinearLayout fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by R.id.T1, the first lookup in bind, so when this view is absent the exception names T1
   * whatever else is missing.
   */
  @NonNull
  public final FrameLayout T1;

  @NonNull
  public final FrameLayout T2;

  /**
   * One of eight TextView fields. A view under its id that is an AppCompatTextView or another
   * subclass still binds, since the field type is plain TextView.
   */
  @NonNull
  public final TextView adMusicName;

  /**
   * adRowAnimation, adRowRipple and adRowWave are three of the eleven LinearLayout fields besides
   * the root; sharing a type, each is told apart only by its position in the constructor call.
   */
  @NonNull
  public final LinearLayout adRowAnimation;

  @NonNull
  public final TextView adRowAnimationTitle;

  @NonNull
  public final SwitchButton adRowAnimationSwitch;

  @NonNull
  public final LinearLayout adRowRipple;

  @NonNull
  public final TextView adRowRippleTitle;

  @NonNull
  public final LinearLayout adRowWave;

  /**
   * One of six ImageView fields; the layout may place any ImageView subclass under this id.
   */
  @NonNull
  public final ImageView allowIcon;

  /**
   * Bound from R.id.allwo_ad_icon with that exact spelling; the lookup in bind, not the field
   * name, decides which view lands here.
   */
  @NonNull
  public final ImageView allwoAdIcon;

  @NonNull
  public final LinearLayout musicRow;

  @NonNull
  public final LinearLayout playModeRow;

  @NonNull
  public final SwitchButton playMusicSwitch;

  @NonNull
  public final ImageView playSettingIcon;

  @NonNull
  public final LinearLayout playWaySetting;

  @NonNull
  public final AppCompatRadioButton rbAllow;

  @NonNull
  public final AppCompatRadioButton rbForbid;

  @NonNull
  public final RadioGroup rgPlayMusicWay;

  /**
   * One of seven FrameLayout fields, along with T1, T2, mVipFl, mAnimCustomSetBtnFl, mActionBtnFl
   * and mAnimSoundFl.
   */
  @NonNull
  public final FrameLayout settingBattery;

  @NonNull
  public final ImageView settingBatteryIcon;

  @NonNull
  public final LinearLayout settingMarquee;

  @NonNull
  public final TextView settingMarqueeTitle;

  @NonNull
  public final SwitchButton firstSwitch;

  @NonNull
  public final SwitchButton secondSwitch;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView mAnimPlayOptionTv;

  @NonNull
  public final TextView mAnimTabOptionTv;

  @NonNull
  public final TextView mBatteryLocationTv;

  @NonNull
  public final FrameLayout mVipFl;

  @NonNull
  public final FrameLayout mAnimCustomSetBtnFl;

  @NonNull
  public final FrameLayout mActionBtnFl;

  @NonNull
  public final LinearLayout mSettingTutorialsLl;

  @NonNull
  public final FrameLayout mAnimSoundFl;

  @NonNull
  public final LinearLayout mLockScreenShow;

  @NonNull
  public final LinearLayout mBatteryVisibilityLl;

  /**
   * Last of the 39 lookups, so a missing view here is reported only after the other 38 have all
   * been found.
   */
  @NonNull
  public final LinearLayout mBatteryLocationLl;

  /**
   * Argument order must match the call in bind. Many parameters share a type, so swapping two of
   * the same type still compiles and binds the wrong views.
   */
  public DialogAnimationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout T1, @NonNull FrameLayout T2, @NonNull TextView adMusicName,
      @NonNull LinearLayout adRowAnimation, @NonNull TextView adRowAnimationTitle,
      @NonNull SwitchButton adRowAnimationSwitch, @NonNull LinearLayout adRowRipple,
      @NonNull TextView adRowRippleTitle, @NonNull LinearLayout adRowWave,
      @NonNull ImageView allowIcon, @NonNull ImageView allwoAdIcon,
      @NonNull LinearLayout musicRow, @NonNull LinearLayout playModeRow,
      @NonNull SwitchButton playMusicSwitch, @NonNull ImageView playSettingIcon,
      @NonNull LinearLayout playWaySetting, @NonNull AppCompatRadioButton rbAllow,
      @NonNull AppCompatRadioButton rbForbid, @NonNull RadioGroup rgPlayMusicWay,
      @NonNull FrameLayout settingBattery, @NonNull ImageView settingBatteryIcon,
      @NonNull LinearLayout settingMarquee, @NonNull TextView settingMarqueeTitle,
      @NonNull SwitchButton firstSwitch,
      @NonNull SwitchButton secondSwitch,
      @NonNull ImageView thirdIcon,
      @NonNull ImageView fourthIcon,
      @NonNull TextView fourthLabel,
      @NonNull TextView mAnimPlayOptionTv,
      @NonNull TextView mAnimTabOptionTv,
      @NonNull TextView mBatteryLocationTv,
      @NonNull FrameLayout mVipFl,
      @NonNull FrameLayout mAnimCustomSetBtnFl,
      @NonNull FrameLayout mActionBtnFl,
      @NonNull LinearLayout mSettingTutorialsLl,
      @NonNull FrameLayout mAnimSoundFl,
      @NonNull LinearLayout mLockScreenShow,
      @NonNull LinearLayout mBatteryVisibilityLl,
      @NonNull LinearLayout mBatteryLocationLl) {
    // Stores each argument unchanged in the field of the same name. The constructor neither checks
    // for null nor looks anything up, so a binding built directly rather than through bind is only
    // as complete as its arguments.
    this.rootView = rootView;
    this.T1 = T1;
    this.T2 = T2;
    this.adMusicName = adMusicName;
    this.adRowAnimation = adRowAnimation;
    this.adRowAnimationTitle = adRowAnimationTitle;
    this.adRowAnimationSwitch = adRowAnimationSwitch;
    this.adRowRipple = adRowRipple;
    this.adRowRippleTitle = adRowRippleTitle;
    this.adRowWave = adRowWave;
    this.allowIcon = allowIcon;
    this.allwoAdIcon = allwoAdIcon;
    this.musicRow = musicRow;
    this.playModeRow = playModeRow;
    this.playMusicSwitch = playMusicSwitch;
    this.playSettingIcon = playSettingIcon;
    this.playWaySetting = playWaySetting;
    this.rbAllow = rbAllow;
    this.rbForbid = rbForbid;
    this.rgPlayMusicWay = rgPlayMusicWay;
    this.settingBattery = settingBattery;
    this.settingBatteryIcon = settingBatteryIcon;
    this.settingMarquee = settingMarquee;
    this.settingMarqueeTitle = settingMarqueeTitle;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fourthLabel = fourthLabel;
    this.mAnimPlayOptionTv = mAnimPlayOptionTv;
    this.mAnimTabOptionTv = mAnimTabOptionTv;
    this.mBatteryLocationTv = mBatteryLocationTv;
    this.mVipFl = mVipFl;
    this.mAnimCustomSetBtnFl = mAnimCustomSetBtnFl;
    this.mActionBtnFl = mActionBtnFl;
    this.mSettingTutorialsLl = mSettingTutorialsLl;
    this.mAnimSoundFl = mAnimSoundFl;
    this.mLockScreenShow = mLockScreenShow;
    this.mBatteryVisibilityLl = mBatteryVisibilityLl;
    this.mBatteryLocationLl = mBatteryLocationLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call; it is also the view inflate added to parent
    // when attachToParent was true.
    return rootView;
  }

  @NonNull
  public static DialogAnimationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout detached, with a null parent, so the caller must place getRoot() into a
    // window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnimationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout parameters from parent, while false
    // keeps it detached until the addView below. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.dialog_animation_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnimationSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The 39 lookups run in this fixed order and the first null ends the block. When several views
    // are missing, the exception names only the earliest, and fixing it may reveal the next.
    missingId: {
      // A view found under this id but not a FrameLayout is not treated as missing:
      // findChildViewById is generic, so the mismatch surfaces as ClassCastException at this
      // assignment.
      id = R.id.T1;
      FrameLayout T1 = ViewBindings.findChildViewById(rootView, id);
      if (T1 == null) {
        break missingId;
      }

      id = R.id.T2;
      FrameLayout T2 = ViewBindings.findChildViewById(rootView, id);
      if (T2 == null) {
        break missingId;
      }

      id = R.id.ad_music_name;
      TextView adMusicName = ViewBindings.findChildViewById(rootView, id);
      if (adMusicName == null) {
        break missingId;
      }

      id = R.id.ad_row_animation;
      LinearLayout adRowAnimation = ViewBindings.findChildViewById(rootView, id);
      if (adRowAnimation == null) {
        break missingId;
      }

      id = R.id.ad_row_animation_title;
      TextView adRowAnimationTitle = ViewBindings.findChildViewById(rootView, id);
      if (adRowAnimationTitle == null) {
        break missingId;
      }

      id = R.id.ad_row_animation_switch;
      SwitchButton adRowAnimationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (adRowAnimationSwitch == null) {
        break missingId;
      }

      id = R.id.ad_row_ripple;
      LinearLayout adRowRipple = ViewBindings.findChildViewById(rootView, id);
      if (adRowRipple == null) {
        break missingId;
      }

      id = R.id.ad_row_ripple_title;
      TextView adRowRippleTitle = ViewBindings.findChildViewById(rootView, id);
      if (adRowRippleTitle == null) {
        break missingId;
      }

      id = R.id.ad_row_wave;
      LinearLayout adRowWave = ViewBindings.findChildViewById(rootView, id);
      if (adRowWave == null) {
        break missingId;
      }

      id = R.id.allow_icon;
      ImageView allowIcon = ViewBindings.findChildViewById(rootView, id);
      if (allowIcon == null) {
        break missingId;
      }

      id = R.id.allwo_ad_icon;
      ImageView allwoAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (allwoAdIcon == null) {
        break missingId;
      }

      id = R.id.music_row;
      LinearLayout musicRow = ViewBindings.findChildViewById(rootView, id);
      if (musicRow == null) {
        break missingId;
      }

      id = R.id.play_mode_row;
      LinearLayout playModeRow = ViewBindings.findChildViewById(rootView, id);
      if (playModeRow == null) {
        break missingId;
      }

      id = R.id.play_music_switch;
      SwitchButton playMusicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (playMusicSwitch == null) {
        break missingId;
      }

      id = R.id.playSettingIcon;
      ImageView playSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (playSettingIcon == null) {
        break missingId;
      }

      id = R.id.play_way_setting;
      LinearLayout playWaySetting = ViewBindings.findChildViewById(rootView, id);
      if (playWaySetting == null) {
        break missingId;
      }

      // rbAllow and rbForbid are looked up anywhere under the root by their own ids; bind does not
      // check that they sit inside rgPlayMusicWay, which is found next.
      id = R.id.rb_allow;
      AppCompatRadioButton rbAllow = ViewBindings.findChildViewById(rootView, id);
      if (rbAllow == null) {
        break missingId;
      }

      id = R.id.rb_forbid;
      AppCompatRadioButton rbForbid = ViewBindings.findChildViewById(rootView, id);
      if (rbForbid == null) {
        break missingId;
      }

      id = R.id.rg_play_music_way;
      RadioGroup rgPlayMusicWay = ViewBindings.findChildViewById(rootView, id);
      if (rgPlayMusicWay == null) {
        break missingId;
      }

      id = R.id.setting_battery;
      FrameLayout settingBattery = ViewBindings.findChildViewById(rootView, id);
      if (settingBattery == null) {
        break missingId;
      }

      id = R.id.setting_battery_icon;
      ImageView settingBatteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingBatteryIcon == null) {
        break missingId;
      }

      id = R.id.setting_marquee;
      LinearLayout settingMarquee = ViewBindings.findChildViewById(rootView, id);
      if (settingMarquee == null) {
        break missingId;
      }

      id = R.id.setting_marquee_title;
      TextView settingMarqueeTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingMarqueeTitle == null) {
        break missingId;
      }

      // firstSwitch and secondSwitch are the 24th and 25th lookups. With adRowAnimationSwitch and
      // playMusicSwitch they make four SwitchButton fields, each of which gets its value purely by
      // position in the constructor call.
      id = R.id.firstSwitch;
      SwitchButton firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.secondSwitch;
      SwitchButton secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.fourthIcon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.fourthLabel;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.mAnimPlayOptionTv;
      TextView mAnimPlayOptionTv = ViewBindings.findChildViewById(rootView, id);
      if (mAnimPlayOptionTv == null) {
        break missingId;
      }

      id = R.id.mAnimTabOptionTv;
      TextView mAnimTabOptionTv = ViewBindings.findChildViewById(rootView, id);
      if (mAnimTabOptionTv == null) {
        break missingId;
      }

      id = R.id.mBatteryLocationTv;
      TextView mBatteryLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (mBatteryLocationTv == null) {
        break missingId;
      }

      id = R.id.mVipFl;
      FrameLayout mVipFl = ViewBindings.findChildViewById(rootView, id);
      if (mVipFl == null) {
        break missingId;
      }

      id = R.id.mAnimCustomSetBtnFl;
      FrameLayout mAnimCustomSetBtnFl = ViewBindings.findChildViewById(rootView, id);
      if (mAnimCustomSetBtnFl == null) {
        break missingId;
      }

      id = R.id.mActionBtnFl;
      FrameLayout mActionBtnFl = ViewBindings.findChildViewById(rootView, id);
      if (mActionBtnFl == null) {
        break missingId;
      }

      id = R.id.mSettingTutorialsLl;
      LinearLayout mSettingTutorialsLl = ViewBindings.findChildViewById(rootView, id);
      if (mSettingTutorialsLl == null) {
        break missingId;
      }

      id = R.id.mAnimSoundFl;
      FrameLayout mAnimSoundFl = ViewBindings.findChildViewById(rootView, id);
      if (mAnimSoundFl == null) {
        break missingId;
      }

      id = R.id.mLockScreenShow;
      LinearLayout mLockScreenShow = ViewBindings.findChildViewById(rootView, id);
      if (mLockScreenShow == null) {
        break missingId;
      }

      id = R.id.mBatteryVisibilityLl;
      LinearLayout mBatteryVisibilityLl = ViewBindings.findChildViewById(rootView, id);
      if (mBatteryVisibilityLl == null) {
        break missingId;
      }

      // The 39th and last lookup; only when it succeeds does control reach the constructor call
      // below.
      id = R.id.mBatteryLocationLl;
      LinearLayout mBatteryLocationLl = ViewBindings.findChildViewById(rootView, id);
      if (mBatteryLocationLl == null) {
        break missingId;
      }

      // The root is cast once more here and placed first, and the 39 views follow in lookup order,
      // which matches the constructor's parameter order.
      return new DialogAnimationSettingBinding((LinearLayout) rootView, T1, T2, adMusicName,
          adRowAnimation, adRowAnimationTitle, adRowAnimationSwitch, adRowRipple, adRowRippleTitle,
          adRowWave, allowIcon, allwoAdIcon, musicRow, playModeRow, playMusicSwitch, playSettingIcon,
          playWaySetting, rbAllow, rbForbid, rgPlayMusicWay, settingBattery, settingBatteryIcon,
          settingMarquee, settingMarqueeTitle, firstSwitch, secondSwitch, thirdIcon, fourthIcon, fourthLabel, mAnimPlayOptionTv, mAnimTabOptionTv, mBatteryLocationTv, mVipFl, mAnimCustomSetBtnFl, mActionBtnFl, mSettingTutorialsLl, mAnimSoundFl, mLockScreenShow, mBatteryVisibilityLl, mBatteryLocationLl);
    }
    // Reached only by a break from the block, while id still holds the failed lookup's id.
    // getResourceName turns it into the full resource name for the message, for example the name
    // of R.id.mVipFl if that was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and of both inflate overloads are not
    // forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
