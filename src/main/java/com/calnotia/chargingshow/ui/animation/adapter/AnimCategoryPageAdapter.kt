/*
 * Feeds a view pager one page fragment per category id, building each page fresh from the id at
 * the requested position.
 */
package com.calnotia.chargingshow.ui.animation.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.calnotia.chargingshow.ui.animation.fragment.AnimCategoryPageFragment

class AnimCategoryPageAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val categoryIds: ArrayList<Int> = arrayListOf()

    /**
     * Replaces the whole list and keeps duplicates; the pager only sees the change after
     * notifyDataSetChanged is called.
     */
    fun setCategoryIds(cateIds: List<Int>) {
        categoryIds.clear()
        categoryIds.addAll(cateIds)
    }

    override fun getCount(): Int {
        return categoryIds.size
    }

    override fun getItem(position: Int): Fragment {
        return AnimCategoryPageFragment.newInstance(categoryIds[position])
    }
}
