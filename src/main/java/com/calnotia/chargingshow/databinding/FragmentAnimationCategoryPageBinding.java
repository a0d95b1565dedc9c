/*
 * Wraps a layout whose root is itself a RecyclerView, so the binding has no child lookups; bind
 * only checks the root and casts it.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentAnimationCategoryPageBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    public FragmentAnimationCategoryPageBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAnimationCategoryPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(2131558526, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentAnimationCategoryPageBinding bind(@NonNull View rootView) {
        // No ViewBindings lookup runs here, so this explicit check is the only guard. A null root
        // becomes a NullPointerException carrying the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type fails here with ClassCastException.
        return new FragmentAnimationCategoryPageBinding((RecyclerView) rootView);
    }

    @NonNull
    public static FragmentAnimationCategoryPageBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }
}
