package com.calnotia.chargingshow.ui.main.activity

import androidx.viewpager2.widget.ViewPager2

/**
 * Handles the selection of a new page in the ViewPager2.
 *
 * Updates the bottom navigation bar and re-checks the no-ad bar and the web game bar
 * for the currently selected page.
 *
 * @param activity The [MainActivitu443] whose views are updated.
 */
class BottomPageChangeCallback (private val activity: MainActivitu443): ViewPager2.OnPageChangeCallback(){

    /**
         * Called when a new page has been selected.
         *
         * Checks the corresponding menu item in the bottom navigation bar, then checks
         * the no-ad bar and the web game bar.
         *
         * @param position The position of the new selected page.
         */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Pages must map one to one, in order, onto the bottom menu items. A position past the
        // menu throws.
        activity.binding.mBottomView.menu.getItem(position).isChecked = true
        // Both bars are rechecked on every selection, after the menu item is checked.
        activity.checkNoAdBar()
        activity.checkWebGameBar()
    }
}
