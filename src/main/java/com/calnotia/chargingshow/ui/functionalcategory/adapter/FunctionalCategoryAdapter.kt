/*
 * Supplies a two-page ViewPager2 with fragments, the charging wallpaper screen first and the
 * animation screen second, each created when the pager asks.
 */
package com.calnotia.chargingshow.ui.functionalcategory.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calnotia.chargingshow.ui.animation.fragment.AnimationFragment
import com.calnotia.chargingshow.ui.chargingwallpaper.fragment.ChargingWallpaperFragment

class FunctionalCategoryAdapter(fm: FragmentActivity) : FragmentStateAdapter(fm) {

    override fun getItemCount() = 2

    /**
     * Any position other than 0 yields the animation page, so position 1 maps there.
     */
    override fun createFragment(position: Int): Fragment = if (position == 0) {
        ChargingWallpaperFragment.newInstance()
    } else {
        AnimationFragment.newInstance()
    }
}
