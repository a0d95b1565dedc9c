/*
 * Builds one CWCategoryPageFragment per category id for a view pager, with the page count
 * following the id list that setCategoryIds replaces; only the current page is resumed.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.calnotia.chargingshow.ui.chargingwallpaper.fragment.CWCategoryPageFragment

class CWCategoryPageAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val categoryIds = ArrayList<Int>()

    /**
     * Replaces rather than appends; duplicate ids give duplicate pages.
     */
    fun setCategoryIds(cateIds: List<Int>) {
        categoryIds.clear()
        categoryIds.addAll(cateIds)
    }

    override fun getCount(): Int {
        return categoryIds.size
    }

    override fun getItem(position: Int): Fragment {
        return CWCategoryPageFragment.newInstance(categoryIds[position])
    }
}
