/*
 * Holds typed references to a fragment's views under a RelativeLayout root: two image views, two
 * RecyclerViews, a SmartRefreshLayout, a TextView and a ConsecutiveViewPager from the
 * consecutivescroller library. inflate builds the tree from a layout resource, and bind resolves
 * the seven children in a fixed order, stopping at the first absent one. Callers reach the views
 * through the public final fields, which are set once in the constructor.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAnimationBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView imageViewTwo;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerViewTwo;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ConsecutiveViewPager viewPager;

    public FragmentAnimationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
            @NonNull RecyclerView recyclerView, @NonNull ImageView imageViewTwo,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerViewTwo,
            @NonNull TextView textView, @NonNull ConsecutiveViewPager viewPager) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.imageViewTwo = imageViewTwo;
        this.refreshLayout = refreshLayout;
        this.recyclerViewTwo = recyclerViewTwo;
        this.textView = textView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAnimationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false keeps LayoutInflater from attaching the root. The explicit addView below
      // does that instead, so attachToParent true needs a non-null parent.
      View root = inflater.inflate(2131558525, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentAnimationBinding bind(@NonNull View rootView) {
        int id;
        // The seven lookups run in the order shown. When several views are absent, the exception
        // names the earliest one in this sequence, which is not necessarily the first one in the
        // layout.
        missingId: {
            id = 2131362253;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362536;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // 2131362541, 2131362615 and 2131362644 are also looked up by
            // FragmentChargingWallpaperBinding. There, 2131362541 fills its imageView field rather
            // than a second image view.
            id = 2131362541;
            ImageView imageViewTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageViewTwo == null) {
                break missingId;
            }

            id = 2131362542;
            // Here the refresh layout is a child found by ID, unlike
            // FragmentChargingWallpaperBinding, where it is the root itself.
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = 2131362593;
            RecyclerView recyclerViewTwo = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewTwo == null) {
                break missingId;
            }

            id = 2131362615;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = 2131362644;
            ConsecutiveViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reaching this line means every lookup returned non-null. The cast then requires the
            // root to be a RelativeLayout.
            return new FragmentAnimationBinding((RelativeLayout) rootView, imageView, recyclerView,
                    imageViewTwo, refreshLayout, recyclerViewTwo, textView, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentAnimationBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }
}
