/*
 * Wraps a layout whose root is a BottomSettingBar, with no child views tracked. inflate builds the
 * view and bind casts it, so this binding only hands out the root.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnotia.chargingshow.widget.bottomBar.BottomSettingBar;

public final class IncludeBottomSettingBarBinding implements ViewBinding {
  @NonNull
  public final BottomSettingBar rootView;

  public IncludeBottomSettingBarBinding(@NonNull BottomSettingBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BottomSettingBar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBottomSettingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBottomSettingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the returned view is the bar itself; the optional addView
    // below needs a non-null parent.
    View root = inflater.inflate(2131558543, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBottomSettingBarBinding bind(@NonNull View rootView) {
    // Checked at run time despite the annotation; the message names the argument, not a view id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeBottomSettingBarBinding((BottomSettingBar) rootView);
  }
}
