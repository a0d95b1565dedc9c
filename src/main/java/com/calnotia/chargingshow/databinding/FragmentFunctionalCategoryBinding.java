/*
 * Binds a ConstraintLayout-rooted fragment layout to its ViewPager2, DslTabLayout, image views and
 * containers, plus three included sub-layouts that get their own binding objects. bind walks the
 * IDs in a fixed order. For each include, it finds the included root and immediately calls that
 * layout's own bind, so the nested bindings are complete before the outer one is built. Any
 * missing child at this level, or any failure inside a nested bind, stops construction.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;

public final class FragmentFunctionalCategoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ImageView imageView;

    /**
     * Unlike the plain view fields, this holds a whole binding for an included layout, and its own
     * fields reach the views inside it.
     */
    @NonNull
    public final LayoutCouponViewBinding couponBinding;

    @NonNull
    public final DslTabLayout tabLayout;

    @NonNull
    public final LayoutNoAdTabBinding noAdTabBinding;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView imageViewTwo;

    @NonNull
    public final LayoutWebGameTabBinding webGameTabBinding;

    public FragmentFunctionalCategoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewPager2 viewPager, @NonNull LinearLayout linearLayout,
            @NonNull ImageView imageView, @NonNull LayoutCouponViewBinding couponBinding,
            @NonNull DslTabLayout tabLayout, @NonNull LayoutNoAdTabBinding noAdTabBinding,
            @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageViewTwo,
            @NonNull LayoutWebGameTabBinding webGameTabBinding) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.couponBinding = couponBinding;
        this.tabLayout = tabLayout;
        this.noAdTabBinding = noAdTabBinding;
        this.constraintLayout = constraintLayout;
        this.imageViewTwo = imageViewTwo;
        this.webGameTabBinding = webGameTabBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFunctionalCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
      // A parent passed here only shapes layout params. The root is attached by addView below,
      // which needs a non-null parent when attachToParent is true.
      View root = inflater.inflate(2131558529, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentFunctionalCategoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The labeled block lets each failed lookup jump straight to the exception code, with
            // id naming the view that was not found.
            id = 2131362270;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = 2131362303;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = 2131362348;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362370;
            // The included layout's root is fetched as a plain View because only its presence is
            // checked here. Its children are resolved by the nested bind on the next line.
            View couponBinding = ViewBindings.findChildViewById(rootView, id);
            if (couponBinding == null) {
                break missingId;
            }
            // A nested bind throws its own exception for a missing inner view, so such a failure
            // surfaces here before the remaining outer IDs are checked.
            LayoutCouponViewBinding binding_couponBinding = LayoutCouponViewBinding.bind(couponBinding);

            id = 2131362386;
            DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = 2131362490;
            View noAdTabBinding = ViewBindings.findChildViewById(rootView, id);
            if (noAdTabBinding == null) {
                break missingId;
            }
            LayoutNoAdTabBinding binding_noAdTabBinding = LayoutNoAdTabBinding.bind(noAdTabBinding);

            // 2131362614 fills a second ConstraintLayout found below the root. Because
            // findChildViewById searches only children, this cannot be rootView itself.
            id = 2131362614;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = 2131362620;
            ImageView imageViewTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageViewTwo == null) {
                break missingId;
            }

            id = 2131362679;
            View webGameTabBinding = ViewBindings.findChildViewById(rootView, id);
            if (webGameTabBinding == null) {
                break missingId;
            }
            LayoutWebGameTabBinding binding_webGameTabBinding = LayoutWebGameTabBinding.bind(webGameTabBinding);

            // By this point, every outer lookup and all three nested binds have succeeded. The
            // cast requires the layout root to be a ConstraintLayout.
            return new FragmentFunctionalCategoryBinding((ConstraintLayout) rootView, viewPager,
                    linearLayout, imageView, binding_couponBinding, tabLayout, binding_noAdTabBinding,
                    constraintLayout, imageViewTwo, binding_webGameTabBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentFunctionalCategoryBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }
}
