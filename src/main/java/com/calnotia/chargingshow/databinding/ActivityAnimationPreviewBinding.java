/*
 * View binding for the animation preview screen. inflate creates the layout without attaching it,
 * adds it to the parent if asked, and passes it to bind, which walks fifteen child ids in a fixed
 * order. Plain views are stored as found. The three included sections (bottom bar, no-ad tab, web
 * game tab) are found as bare Views and wrapped in their own binding classes. A missing id stops
 * the walk and throws; otherwise every field is set and getRoot returns the RelativeLayout root.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.widget.animPreview.AnimVideoPreviewView;
import com.calnotia.chargingshow.widget.wallpaper.QMUIProgressBar;

public final class ActivityAnimationPreviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final FrameLayout topContainer;

  /**
   * A nested binding for the included bottom settings bar, not a raw View.
   */
  @NonNull
  public final IncludeBottomSettingBarBinding bottomSettingBar;

  @NonNull
  public final QMUIProgressBar progressBar;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final AppCompatImageView playImage;

  @NonNull
  public final FrameLayout applyContainer;

  @NonNull
  public final AppCompatTextView applyText;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final LayoutNoAdTabBinding noAdTab;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final FrameLayout downloadContainer;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final AnimVideoPreviewView videoPreview;

  @NonNull
  public final LayoutWebGameTabBinding webGameTab;

  /**
   * The arguments follow the field order, and bind passes them in the same sequence.
   */
  public ActivityAnimationPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImage, @NonNull FrameLayout topContainer,
      @NonNull IncludeBottomSettingBarBinding bottomSettingBar,
      @NonNull QMUIProgressBar progressBar, @NonNull FrameLayout previewContainer,
      @NonNull AppCompatImageView playImage, @NonNull FrameLayout applyContainer,
      @NonNull AppCompatTextView applyText, @NonNull FrameLayout tabContainer,
      @NonNull LayoutNoAdTabBinding noAdTab, @NonNull AppCompatImageView shareImage,
      @NonNull FrameLayout downloadContainer, @NonNull View dividerView,
      @NonNull AnimVideoPreviewView videoPreview, @NonNull LayoutWebGameTabBinding webGameTab) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.topContainer = topContainer;
    this.bottomSettingBar = bottomSettingBar;
    this.progressBar = progressBar;
    this.previewContainer = previewContainer;
    this.playImage = playImage;
    this.applyContainer = applyContainer;
    this.applyText = applyText;
    this.tabContainer = tabContainer;
    this.noAdTab = noAdTab;
    this.shareImage = shareImage;
    this.downloadContainer = downloadContainer;
    this.dividerView = dividerView;
    this.videoPreview = videoPreview;
    this.webGameTab = webGameTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnimationPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnimationPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent only lends layout parameters; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_animation_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnimationPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view
    int id;
    // id is reassigned before each lookup, so a break leaves it on the first missing view. If
    // play_image is absent, for example, the checks after it never run and the message names
    // play_image.
    missingId: {
      id = R.id.preview_back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.top_container;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      // Found as a bare View because this id marks an included layout; the next step wraps it.
      View bottomSettingBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSettingBar == null) {
        break missingId;
      }
      // Built right after the null check, so the included layout's children are resolved before
      // later ids are searched; any failure there is raised by IncludeBottomSettingBarBinding.bind
      // rather than through this method's missing-id message.
      IncludeBottomSettingBarBinding binding_bottomSettingBar = IncludeBottomSettingBarBinding.bind(bottomSettingBar);

      id = R.id.progress_bar;
      QMUIProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.play_image;
      AppCompatImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.apply_container;
      FrameLayout applyContainer = ViewBindings.findChildViewById(rootView, id);
      if (applyContainer == null) {
        break missingId;
      }

      id = R.id.apply_text;
      AppCompatTextView applyText = ViewBindings.findChildViewById(rootView, id);
      if (applyText == null) {
        break missingId;
      }

      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.no_ad_tab;
      View noAdTab = ViewBindings.findChildViewById(rootView, id);
      if (noAdTab == null) {
        break missingId;
      }
      // The no-ad tab include is wrapped the same way.
      LayoutNoAdTabBinding binding_noAdTab = LayoutNoAdTabBinding.bind(noAdTab);

      id = R.id.share_image;
      AppCompatImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.download_container;
      FrameLayout downloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadContainer == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.video_preview;
      AnimVideoPreviewView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      id = R.id.web_game_tab;
      View webGameTab = ViewBindings.findChildViewById(rootView, id);
      if (webGameTab == null) {
        break missingId;
      }
      // The web game tab is the last lookup, so reaching this line means all fifteen ids were
      // found.
      LayoutWebGameTabBinding binding_webGameTab = LayoutWebGameTabBinding.bind(webGameTab);

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityAnimationPreviewBinding((RelativeLayout) rootView, backImage, topContainer,
          binding_bottomSettingBar, progressBar, previewContainer, playImage, applyContainer,
          applyText, tabContainer, binding_noAdTab, shareImage, downloadContainer, dividerView,
          videoPreview, binding_webGameTab);
    }
    // Reached only through a break; it converts the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
