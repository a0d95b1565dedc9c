/*
 * Holds direct references to the views of the charging wallpaper preview layout, so callers reach
 * them without repeated id lookups. Either inflate overload inflates the layout and hands its root
 * to bind; bind can also be called directly on a root that is already inflated. bind resolves
 * every required id under that root in a fixed order and wraps the two included sub-layouts in
 * their own binding classes. It then passes all results to the constructor, which only stores them
 * in final fields, so an instance is a fixed view of one tree.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView;
import com.calnotia.chargingshow.widget.wallpaper.OffsetImageView;
import com.calnotia.chargingshow.widget.wallpaper.QMUIProgressBar;
import com.calnotia.chargingshow.widget.widget.PreviewProgressLayout;

/**
 * When built through bind, every field is non-null, because bind throws before it reaches the
 * constructor if any lookup fails.
 */
public final class ActivityChargingWallpaperPreviewBinding implements ViewBinding {
  /**
   * The root view handed to bind. getRoot returns it as is, and it must be a FrameLayout for bind
   * to succeed.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionPanel;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final OffsetImageView offsetWallpaper;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final LinearLayout infoPanel;

  @NonNull
  public final MyLottieAnimationView chargingAnimation;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final QMUIProgressBar progressBar;

  @NonNull
  public final FrameLayout bottomFrame;

  /**
   * Looked up under the id header, not headerFrame, so a missing-view error for this field names
   * header.
   */
  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final MyLottieAnimationView effectAnimation;

  @NonNull
  public final MyLottieAnimationView sparkAnimation;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final FrameLayout previewFrame;

  /**
   * Not a view but the binding of the included sub-layout found under noAdTab. The views inside
   * that sub-layout are reached through this object.
   */
  @NonNull
  public final LayoutNoAdTabBinding noAdTab;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final PreviewProgressLayout previewProgress;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final FrameLayout infoFrame;

  @NonNull
  public final LinearLayout footerPanel;

  @NonNull
  public final TextView footerText;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView wallpaperImage;

  @NonNull
  public final MyLottieAnimationView badgeAnimation;

  /**
   * Like noAdTab, this holds the binding of the sub-tree found under webGameTab rather than the
   * view itself.
   */
  @NonNull
  public final LayoutWebGameTabBinding webGameTab;

  @NonNull
  public final TextView previewTitleText;

  /**
   * Parameters follow the order bind passes them. The constructor does no lookups or checks, so
   * anyone building an instance by hand must pass views that are already resolved and in the right
   * slots.
   */
  public ActivityChargingWallpaperPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionPanel, @NonNull FrameLayout adFrame,
      @NonNull ImageView closeIcon, @NonNull OffsetImageView offsetWallpaper,
      @NonNull LinearLayout bottomPanel, @NonNull LinearLayout infoPanel,
      @NonNull MyLottieAnimationView chargingAnimation, @NonNull ImageView badgeImage,
      @NonNull TextView captionText, @NonNull QMUIProgressBar progressBar,
      @NonNull FrameLayout bottomFrame, @NonNull FrameLayout headerFrame,
      @NonNull MyLottieAnimationView effectAnimation, @NonNull MyLottieAnimationView sparkAnimation,
      @NonNull FrameLayout overlayFrame, @NonNull FrameLayout previewFrame,
      @NonNull LayoutNoAdTabBinding noAdTab, @NonNull ImageView iconImage,
      @NonNull PreviewProgressLayout previewProgress, @NonNull FrameLayout tabContainer,
      @NonNull ImageView overlayImage, @NonNull LinearLayout leftPanel,
      @NonNull FrameLayout infoFrame, @NonNull LinearLayout footerPanel,
      @NonNull TextView footerText, @NonNull View dividerView, @NonNull ImageView wallpaperImage,
      @NonNull MyLottieAnimationView badgeAnimation, @NonNull LayoutWebGameTabBinding webGameTab,
      @NonNull TextView previewTitleText) {
    this.rootView = rootView;
    this.actionPanel = actionPanel;
    this.adFrame = adFrame;
    this.closeIcon = closeIcon;
    this.offsetWallpaper = offsetWallpaper;
    this.bottomPanel = bottomPanel;
    this.infoPanel = infoPanel;
    this.chargingAnimation = chargingAnimation;
    this.badgeImage = badgeImage;
    this.captionText = captionText;
    this.progressBar = progressBar;
    this.bottomFrame = bottomFrame;
    this.headerFrame = headerFrame;
    this.effectAnimation = effectAnimation;
    this.sparkAnimation = sparkAnimation;
    this.overlayFrame = overlayFrame;
    this.previewFrame = previewFrame;
    this.noAdTab = noAdTab;
    this.iconImage = iconImage;
    this.previewProgress = previewProgress;
    this.tabContainer = tabContainer;
    this.overlayImage = overlayImage;
    this.leftPanel = leftPanel;
    this.infoFrame = infoFrame;
    this.footerPanel = footerPanel;
    this.footerText = footerText;
    this.dividerView = dividerView;
    this.wallpaperImage = wallpaperImage;
    this.badgeAnimation = badgeAnimation;
    this.webGameTab = webGameTab;
    this.previewTitleText = previewTitleText;
  }

  /**
   * Overrides the ViewBinding method with the narrower FrameLayout return type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. LayoutInflater builds layout parameters for the
   * root only when a parent is given, so the root's layout attributes are not applied here.
   */
  @NonNull
  public static ActivityChargingWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargingWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout parameters from it.
    // attachToRoot stays false because inflating with true returns the parent instead of the
    // layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_charging_wallpaper_preview, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true, parent must be
    // non-null, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id with ViewBindings.findChildViewById, which searches the descendants
   * of rootView but not rootView itself. The order of the checks decides which id is reported. For
   * example, if both closeIcon and captionText are absent, the block exits while id still holds
   * R.id.closeIcon, and captionText is never checked. A view that exists but is of another class
   * than its variable fails at the assignment with ClassCastException instead of being reported as
   * missing.
   */
  @NonNull
  public static ActivityChargingWallpaperPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.actionPanel;
      LinearLayout actionPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionPanel == null) {
        break missingId;
      }

      id = R.id.adFrame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.offsetWallpaper;
      OffsetImageView offsetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (offsetWallpaper == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.infoPanel;
      LinearLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }

      id = R.id.chargingAnimation;
      MyLottieAnimationView chargingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (chargingAnimation == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      QMUIProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.bottomFrame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      // The id used here is header, so renaming the field or local does not change which id the
      // layout must contain.
      id = R.id.header;
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.effectAnimation;
      MyLottieAnimationView effectAnimation = ViewBindings.findChildViewById(rootView, id);
      if (effectAnimation == null) {
        break missingId;
      }

      id = R.id.sparkAnimation;
      MyLottieAnimationView sparkAnimation = ViewBindings.findChildViewById(rootView, id);
      if (sparkAnimation == null) {
        break missingId;
      }

      id = R.id.overlayFrame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.previewFrame;
      FrameLayout previewFrame = ViewBindings.findChildViewById(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      // Included sub-layouts are found as a plain View because only their root is needed here.
      // That root is wrapped in its own binding before any later id in this block is checked.
      id = R.id.noAdTab;
      View noAdTab = ViewBindings.findChildViewById(rootView, id);
      if (noAdTab == null) {
        break missingId;
      }
      // The constructor receives and stores this nested binding, not the view found above.
      LayoutNoAdTabBinding binding_noAdTab = LayoutNoAdTabBinding.bind(noAdTab);

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.previewProgress;
      PreviewProgressLayout previewProgress = ViewBindings.findChildViewById(rootView, id);
      if (previewProgress == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.overlayImage;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.leftPanel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.infoFrame;
      FrameLayout infoFrame = ViewBindings.findChildViewById(rootView, id);
      if (infoFrame == null) {
        break missingId;
      }

      id = R.id.footerPanel;
      LinearLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.wallpaperImage;
      ImageView wallpaperImage = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperImage == null) {
        break missingId;
      }

      id = R.id.badgeAnimation;
      MyLottieAnimationView badgeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (badgeAnimation == null) {
        break missingId;
      }

      id = R.id.webGameTab;
      // Handled the same way as noAdTab: a plain View lookup, then wrapped by
      // LayoutWebGameTabBinding.bind.
      View webGameTab = ViewBindings.findChildViewById(rootView, id);
      if (webGameTab == null) {
        break missingId;
      }
      LayoutWebGameTabBinding binding_webGameTab = LayoutWebGameTabBinding.bind(webGameTab);

      id = R.id.previewTitleText;
      TextView previewTitleText = ViewBindings.findChildViewById(rootView, id);
      if (previewTitleText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast still throws ClassCastException if the
      // root is not a FrameLayout, even though all its children were found.
      return new ActivityChargingWallpaperPreviewBinding((FrameLayout) rootView, actionPanel,
          adFrame, closeIcon, offsetWallpaper, bottomPanel, infoPanel, chargingAnimation,
          badgeImage, captionText, progressBar, bottomFrame, headerFrame, effectAnimation,
          sparkAnimation, overlayFrame, previewFrame, binding_noAdTab, iconImage, previewProgress,
          tabContainer, overlayImage, leftPanel, infoFrame, footerPanel, footerText, dividerView,
          wallpaperImage, badgeAnimation, binding_webGameTab, previewTitleText);
    }
    // getResourceName turns the numeric id back into its resource name, so the message names the
    // missing view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, and no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
