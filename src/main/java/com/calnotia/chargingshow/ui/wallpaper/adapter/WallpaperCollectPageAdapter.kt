/*
 * A ViewPager2 adapter with three pages, each a WallpaperCollectFragment built by newInstance with
 * its own integer argument.
 */
package com.calnotia.chargingshow.ui.wallpaper.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.calnotia.chargingshow.ui.wallpaper.fragment.WallpaperCollectFragment

class WallpaperCollectPageAdapter(fa: FragmentActivity): FragmentStateAdapter(fa) {
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // Page 0 gets 3 and page 1 gets 2, while the else branch gives page 2 an argument of 1.
        return when(position) {
            0 -> WallpaperCollectFragment.newInstance(3)
            1 -> WallpaperCollectFragment.newInstance(2)
            else -> WallpaperCollectFragment.newInstance(1)
        }
    }
}
