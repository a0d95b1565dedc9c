/*
 * Binds a fragment layout whose root is a SmartRefreshLayout to an image view, a TextView, the
 * app's own ConsecutiveViewPager and two RecyclerViews. inflate creates the tree, and bind
 * resolves the children in order, giving up at the first missing one. The root appears twice in
 * the binding, as rootView and as refreshLayout, so both fields refer to the same object.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.widget.viewpager2.ConsecutiveViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentChargingWallpaperBinding implements ViewBinding {
    @NonNull
    public final SmartRefreshLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    /**
     * This ConsecutiveViewPager is the app's class from its widget package, not the
     * consecutivescroller type used by FragmentAnimationBinding, although both bindings look it up
     * by 2131362644.
     */
    @NonNull
    public final ConsecutiveViewPager viewPager;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerViewTwo;

    public FragmentChargingWallpaperBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull ImageView imageView, @NonNull TextView textView,
            @NonNull ConsecutiveViewPager viewPager, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerViewTwo) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
        this.viewPager = viewPager;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.recyclerViewTwo = recyclerViewTwo;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChargingWallpaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent true requires a non-null parent, because the root is added by the addView
      // call below rather than by the inflater.
      View root = inflater.inflate(2131558527, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentChargingWallpaperBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id assignment comes before its lookup, so the failure path below can report
            // exactly which view was missing.
            id = 2131362541;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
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

            id = 2131362673;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The refresh layout is the root view itself.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            id = 2131362676;
            RecyclerView recyclerViewTwo = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewTwo == null) {
                break missingId;
            }

            // findChildViewById only searches below rootView, which is why the root is taken by
            // cast and passed twice, filling both rootView and refreshLayout. That cast ran before
            // the final lookup, so a root of the wrong type throws ClassCastException even when
            // 2131362676 is also missing.
            return new FragmentChargingWallpaperBinding(refreshLayout, imageView,
                    textView, viewPager, recyclerView, refreshLayout, recyclerViewTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentChargingWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }
}
