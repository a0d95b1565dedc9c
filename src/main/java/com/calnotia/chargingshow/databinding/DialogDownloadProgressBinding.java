/*
 * Binds the dialog_download_progress layout, exposing a TextView and a QMUIProgressBar found
 * beneath its RelativeLayout root. The inflate overloads create the tree and call bind, which
 * looks up text_third and then progress_bar and throws a NullPointerException naming whichever is
 * missing first.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.widget.wallpaper.QMUIProgressBar;

public final class DialogDownloadProgressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Backed by the view with ID text_third, not by an ID named text.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final QMUIProgressBar progressBar;

  public DialogDownloadProgressBinding(@NonNull RelativeLayout rootView, @NonNull TextView text,
      @NonNull QMUIProgressBar progressBar) {
    this.rootView = rootView;
    this.text = text;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation; addView needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_third;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      QMUIProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Cast to RelativeLayout only once both views were found; a root of another type throws
      // ClassCastException.
      return new DialogDownloadProgressBinding((RelativeLayout) rootView, text, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
