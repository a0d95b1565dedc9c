/*
 * Binds the views of an inflated settings layout to typed fields so callers reach them without
 * repeated lookups. The static inflate overloads inflate the layout, optionally attach it to a
 * parent, and hand the root to bind. bind looks up each required child by id in a fixed order and
 * throws as soon as one is absent; on success it passes every found view to the constructor. The
 * constructor stores those views and then resolves a second group of views by id under the root,
 * including a nested loading binding. All fields are final, so a binding keeps the views it was
 * built with.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mbridge.msdk.R;

/**
 * Holds one reference per bound view of the layout, split between views checked by bind and views
 * the constructor resolves itself.
 */
public final class IncludeSettingAfterLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView coinCountText;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ConstraintLayout accountLayout;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final FrameLayout bannerAdContainer;

  /**
   * Nested binding that BaseLoadingLayoutBinding.bind builds over the included child found in
   * bind, so its inner views are reached through this object rather than directly.
   */
  @NonNull
  public final BaseLoadingLayoutBinding loadingLayout;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ConstraintLayout vipLayout;

  @NonNull
  public final AppCompatTextView accountText;

  @NonNull
  public final TextView logoutText;

  @NonNull
  public final ImageView logoutIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Unlike the fields above, this field and the ones below are not constructor parameters; the
   * constructor resolves them from rootView, so they depend on the layout carrying those ids.
   */
  @NonNull
  public final BaseLoadingLayoutBinding mLoginLoadingView;

  @NonNull
  public final TextView mVipStatusTv;

  @NonNull
  public final TextView mVipBuyBtn;

  @NonNull
  public final TextView mUserNameTv;

  @NonNull
  public final TextView mInviteCodeTv;

  @NonNull
  public final TextView mCouponTv;

  @NonNull
  public final TextView mAccountIdTv;

  @NonNull
  public final ImageView mVipIcon;

  @NonNull
  public final ImageView mUserAvatarIv;

  @NonNull
  public final ImageView mCopyIdIv;

  @NonNull
  public final ImageView mCodeCopyIv;

  @NonNull
  public final LinearLayout mUserBarLl;

  @NonNull
  public final FrameLayout mLoginFl;

  @NonNull
  public final FrameLayout mSignFl;

  @NonNull
  public final FrameLayout mCouponCountFl;

  @NonNull
  public final View mLuckDrawDot;

  /**
   * Stores the views bind already found and null-checked, then searches rootView for the remaining
   * fields, so even a binding built directly with hand-made views triggers those lookups on
   * rootView.
   */
  public IncludeSettingAfterLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView arrowIcon,
      @NonNull TextView coinCountText, @NonNull ImageView avatarIcon,
      @NonNull ImageView coinIcon, @NonNull ConstraintLayout accountLayout,
      @NonNull TextView coinText, @NonNull TextView dayText,
      @NonNull ConstraintLayout profileLayout, @NonNull FrameLayout bannerAdContainer,
      @NonNull BaseLoadingLayoutBinding loadingLayout, @NonNull ImageView imageBadge,
      @NonNull TextView hintText, @NonNull ShapeableImageView avatarImage,
      @NonNull ConstraintLayout vipLayout, @NonNull AppCompatTextView accountText,
      @NonNull TextView logoutText, @NonNull ImageView logoutIcon, @NonNull TextView nameText,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.arrowIcon = arrowIcon;
    this.coinCountText = coinCountText;
    this.avatarIcon = avatarIcon;
    this.coinIcon = coinIcon;
    this.accountLayout = accountLayout;
    this.coinText = coinText;
    this.dayText = dayText;
    this.profileLayout = profileLayout;
    this.bannerAdContainer = bannerAdContainer;
    this.loadingLayout = loadingLayout;
    this.imageBadge = imageBadge;
    this.hintText = hintText;
    this.avatarImage = avatarImage;
    this.vipLayout = vipLayout;
    this.accountText = accountText;
    this.logoutText = logoutText;
    this.logoutIcon = logoutIcon;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    // Views the settings screens read under these names.
    this.mLoginLoadingView = BaseLoadingLayoutBinding.bind(rootView.findViewById(com.calnotia.chargingshow.R.id.mLoginLoadingView));
    // These lookups use the app's own R ids, and the generic result takes the type of the field it
    // is assigned to, so a view of another type at an id fails here with a ClassCastException.
    this.mVipStatusTv = ViewBindings.findChildViewById(rootView, com.calnotia.chargingshow.R.id.mVipStatusTv);
    this.mVipBuyBtn = ViewBindings.findChildViewById(rootView, com.calnotia.chargingshow.R.id.mVipBuyBtn);
    this.mUserNameTv = ViewBindings.findChildViewById(rootView, com.calnotia.chargingshow.R.id.mUserNameTv);
    this.mInviteCodeTv = ViewBindings.findChildViewById(rootView, com.calnotia.chargingshow.R.id.mInviteCodeTv);
    this.mCouponTv = ViewBindings.findChildViewById(rootView, com.calnotia.chargingshow.R.id.mCouponTv);
    this.mAccountIdTv = ViewBindings.findChildViewById(rootView, com.calnotia.chargingshow.R.id.mAccountIdTv);
    this.mVipIcon = ViewBindings.findChildViewById(rootView, com.calnotia.chargingshow.R.id.mVipIcon);
    this.mUserAvatarIv = ViewBindings.findChildViewById(rootView, com.calnotia.chargingshow.R.id.mUserAvatarIv);
    this.mCopyIdIv = ViewBindings.findChildViewById(rootView, com.calnotia.chargingshow.R.id.mCopyIdIv);
    this.mCodeCopyIv = ViewBindings.findChildViewById(rootView, com.calnotia.chargingshow.R.id.mCodeCopyIv);
    this.mUserBarLl = ViewBindings.findChildViewById(rootView, com.calnotia.chargingshow.R.id.mUserBarLl);
    this.mLoginFl = ViewBindings.findChildViewById(rootView, com.calnotia.chargingshow.R.id.mLoginFl);
    this.mSignFl = ViewBindings.findChildViewById(rootView, com.calnotia.chargingshow.R.id.mSignFl);
    this.mCouponCountFl = ViewBindings.findChildViewById(rootView, com.calnotia.chargingshow.R.id.mCouponCountFl);
    this.mLuckDrawDot = ViewBindings.findChildViewById(rootView, com.calnotia.chargingshow.R.id.mLuckDrawDot);
  }

  /**
   * Returns the ConstraintLayout that bind cast the inflated root to, for callers to place in a
   * hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout params are not
   * resolved against any parent.
   */
  @NonNull
  public static IncludeSettingAfterLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to inflate only to build layout params; if attachToParent is true with a null
   * parent, addView fails with a NullPointerException.
   */
  @NonNull
  public static IncludeSettingAfterLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so inflate returns the layout root rather than the parent;
    // otherwise bind would search and cast the parent instead.
    View root = inflater.inflate(2131558551, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in turn and stops at the first one missing; the labeled block
   * lets every miss jump to one shared error path after it.
   */
  @NonNull
  public static IncludeSettingAfterLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that was not found.
    missingId: {
      // This id comes from the imported R class, while the other lookups in bind use numeric
      // constants.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362180;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2131362235;
      TextView coinCountText = ViewBindings.findChildViewById(rootView, id);
      if (coinCountText == null) {
        break missingId;
      }

      id = 2131362351;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = 2131362361;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = 2131362366;
      ConstraintLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = 2131362369;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = 2131362434;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = 2131362437;
      ConstraintLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = 2131362460;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = 2131362461;
      // Fetched as a plain View because it is an included layout whose children are bound by a
      // separate binding class.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // If a view inside the include is missing, the nested bind throws its own exception naming
      // the inner id, and the lookups below never run.
      BaseLoadingLayoutBinding binding_loadingLayout = BaseLoadingLayoutBinding.bind(loadingLayout);

      id = 2131362499;
      ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      id = 2131362589;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131362632;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362633;
      ConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = 2131362635;
      AppCompatTextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = 2131362647;
      TextView logoutText = ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      id = 2131362651;
      ImageView logoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoutIcon == null) {
        break missingId;
      }

      id = 2131362657;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131363145;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363146;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed; a root of another
      // type fails here with a ClassCastException.
      return new IncludeSettingAfterLoginBinding((ConstraintLayout) rootView, imageView,
          arrowIcon, coinCountText, avatarIcon, coinIcon, accountLayout, coinText, dayText,
          profileLayout, bannerAdContainer, binding_loadingLayout, imageBadge, hintText,
          avatarImage, vipLayout, accountText, logoutText, logoutIcon, nameText, subtitleText,
          titleText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its package, type
    // and entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
