/*
 * Feeds a ViewPager2 four fixed pages, building a new home, animation, wallpaper or settings
 * fragment whenever FragmentStateAdapter requests a position.
 */
package com.calnotia.chargingshow.ui.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calnotia.chargingshow.ui.animation.fragment.AnimationFragment
import com.calnotia.chargingshow.ui.home.fragment.HomeFragment
import com.calnotia.chargingshow.ui.setting.fragment.SettingFragment
import com.calnotia.chargingshow.ui.wallpaper.fragment.WallpaperFragment

class MainPageAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Must match the branches in createFragment.
     */
    override fun getItemCount(): Int = 4

    /**
     * Position 3, and any larger, falls to else and yields SettingFragment.
     */
    override fun createFragment(position: Int): Fragment =
        when(position) {
            0 -> HomeFragment()
            1 -> AnimationFragment()
            2 -> WallpaperFragment()
            else -> SettingFragment()
        }
}
