/*
 * Connects a LinearLayout-rooted fragment layout to three TextViews, an ImageView and the app's
 * MyLinearLayout. Both inflate overloads build the tree and pass its root to bind. bind looks up
 * the five children by ID in a fixed order and constructs the binding only once all are found;
 * otherwise it throws, naming the first missing ID.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.widget.linearlayout.MyLinearLayout;

public final class FragmentCodeInvitationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textViewTwo;

    @NonNull
    public final MyLinearLayout linearLayout;

    @NonNull
    public final TextView textViewThree;

    public FragmentCodeInvitationBinding(@NonNull LinearLayout rootView,
            @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textViewTwo,
            @NonNull MyLinearLayout linearLayout, @NonNull TextView textViewThree) {
        this.rootView = rootView;
        this.textView = textView;
        this.imageView = imageView;
        this.textViewTwo = textViewTwo;
        this.linearLayout = linearLayout;
        this.textViewThree = textViewThree;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCodeInvitationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
      // With a non-null parent, the inflater still builds layout params from it. Attaching happens
      // only through addView below, so attachToParent true with a null parent fails there.
      View root = inflater.inflate(2131558528, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentCodeInvitationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // DialogWallpaperPermissionBinding binds 2131362238 as a Button. Here the same ID is
            // typed as a TextView, which a Button also satisfies.
            id = 2131362238;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = 2131362362;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362432;
            TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
            if (textViewTwo == null) {
                break missingId;
            }

            id = 2131362446;
            // The lookup's generic return takes the declared type. A view with this ID that is not
            // a MyLinearLayout therefore causes ClassCastException here rather than the
            // missing-view exception.
            MyLinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = 2131363144;
            TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
            if (textViewThree == null) {
                break missingId;
            }

            return new FragmentCodeInvitationBinding((LinearLayout) rootView, textView, imageView,
                    textViewTwo, linearLayout, textViewThree);
        }
        // id still holds the value set before the failing lookup, for example 2131363144 when only
        // the last TextView is absent. getResourceName converts that ID into the name shown in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentCodeInvitationBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }
}
