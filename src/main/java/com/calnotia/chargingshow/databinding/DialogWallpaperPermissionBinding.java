/*
 * Binds a permission dialog's CardView root to its Button and its LinearLayout container. The two
 * inflate overloads parse the layout resource and hand the root to bind. bind resolves both
 * children by ID and returns a binding only when both exist.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogWallpaperPermissionBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout container;

    public DialogWallpaperPermissionBinding(@NonNull CardView rootView, @NonNull Button button,
            @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWallpaperPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
      // A parent, if given, is used only to build layout params here. The addView call below
      // attaches the root when asked, and that requires the parent to be non-null.
      View root = inflater.inflate(2131558513, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static DialogWallpaperPermissionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131362238;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131362670;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a CardView. A root of another type fails here
            // with ClassCastException rather than with the missing-view exception.
            return new DialogWallpaperPermissionBinding((CardView) rootView, button, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // This is reached only by a break, with id holding the first child not found. For example,
        // a layout that lacks only the container stops at 2131362670.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogWallpaperPermissionBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }
}
