/*
 * Binds a small banner layout whose root is a CardView holding one FrameLayout container. The
 * inflate overloads inflate the layout, optionally attach it, and delegate to bind, which requires
 * the container child and throws a NullPointerException naming its id when it is absent.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeSmallBannerContainerBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  public IncludeSmallBannerContainerBinding(@NonNull CardView rootView,
      @NonNull FrameLayout bannerContainer) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSmallBannerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSmallBannerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the card itself rather than the parent.
    View root = inflater.inflate(2131558552, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one required child the labeled block has a single exit; the root cast fails with a
   * ClassCastException if the layout root is not a CardView.
   */
  @NonNull
  public static IncludeSmallBannerContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362579;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      return new IncludeSmallBannerContainerBinding((CardView) rootView, bannerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
