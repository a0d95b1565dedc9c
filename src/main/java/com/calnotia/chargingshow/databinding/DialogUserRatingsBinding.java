/*
 * Ties a dialog layout to typed fields: inflate turns the layout resource into a view tree, and
 * bind looks up an image view and a ScaleRatingBar under its FrameLayout root. Both inflate
 * overloads end in bind, so an instance either holds all three views or is never created.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.willy.ratingbar.ScaleRatingBar;

public final class DialogUserRatingsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ScaleRatingBar ratingBar;

    public DialogUserRatingsBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView imageView, @NonNull ScaleRatingBar ratingBar) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.ratingBar = ratingBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUserRatingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
      // With attachToParent false, a non-null parent still supplies layout params. Attaching is
      // done by hand below, so passing true with a null parent fails on addView.
      View root = inflater.inflate(2131558512, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static DialogUserRatingsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it searches. When a break leaves the block, id names the
        // first missing view, and the lines below turn that ID into a resource name for the
        // exception.
        missingId: {
            id = 2131362348;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362526;
            ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            return new DialogUserRatingsBinding((FrameLayout) rootView, imageView, ratingBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogUserRatingsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }
}
