/*
 * Inflates or wraps the splash screen and returns typed handles to its battery text and its linear
 * progress bar. Both inflate overloads call bind. bind looks up the text and then the bar and
 * builds the binding only when both exist. If either is absent, bind throws with the missing id's
 * name.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binds activity_splash: the root FrameLayout, the battery text and the loading bar.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final LinearProgressIndicator progressBar;

  public ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull TextView tvBattery,
      @NonNull LinearProgressIndicator progressBar) {
    this.rootView = rootView;
    this.tvBattery = tvBattery;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag applies parent's layout params without attaching. Attaching happens only when
    // asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports tvBattery if the text is absent and
    // progressBar if only the bar is. Only children of rootView are searched; the root cannot
    // stand in for either view.
    missingId: {
      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, otherwise ClassCastException.
      return new ActivitySplashBinding((FrameLayout) rootView, tvBattery, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
