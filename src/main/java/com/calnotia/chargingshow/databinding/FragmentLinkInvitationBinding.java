/*
 * Binds the fragment_link_invitation layout, whose root is a LinearLayout holding one required
 * TextView. inflate builds the tree and passes it to bind, which finds the TextView, casts the
 * root and stores both. A missing TextView ends in a NullPointerException naming its resource.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;

public final class FragmentLinkInvitationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textView;

  public FragmentLinkInvitationBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentLinkInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from it; attaching, when
    // requested, is done next through addView.
    View root = inflater.inflate(R.layout.fragment_link_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkInvitationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the required view that is missing.
    int id;
    missingId: {
      id = 2131362238;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // With only one lookup, this return is reached exactly when the TextView exists; a root that
      // is not a LinearLayout fails at the cast with ClassCastException.
      return new FragmentLinkInvitationBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
