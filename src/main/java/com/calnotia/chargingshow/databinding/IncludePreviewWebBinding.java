/*
 * Binds the include_preview_web layout: a RelativeLayout root with three required children,
 * bgImage, mask and webView. inflate creates the tree from that resource and bind finds the
 * children by id. If any is absent, bind throws a NullPointerException naming the first missing
 * id, checked in the order bgImage, mask, webView.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;

public final class IncludePreviewWebBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImage;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final WebView webView;

  /**
   * Assigns fields without checks; bind confirms the three views exist first.
   */
  public IncludePreviewWebBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgImage,
      @NonNull View mask, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.mask = mask;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePreviewWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePreviewWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root, not parent, comes back; with attachToParent true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.include_preview_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePreviewWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each search, so if bgImage is found but mask is not, the break runs with
    // mask's id and webView is never looked up.
    missingId: {
      id = 2131362386;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = 2131362658;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = 2131362719;
      // A view with this id that is not a WebView fails the implicit cast with ClassCastException.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root is cast to RelativeLayout.
      return new IncludePreviewWebBinding((RelativeLayout) rootView, bgImage, mask, webView);
    }
    // getResourceName throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
