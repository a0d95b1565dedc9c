/*
 * Feeds the activity's pager five `AppWidgetListFragment` pages that all share one widget id. Each
 * page position maps to a list type passed to the fragment.
 */
package com.calnotia.chargingshow.ui.appwidget.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calnotia.chargingshow.ui.appwidget.fragment.AppWidgetListFragment

class AppWidgetPageAdapter(
    fa: FragmentActivity,
    private val appWidgetId: Int
) : FragmentStateAdapter(fa) {

    /**
     * The count is five, so `createFragment` sees positions 0 to 4 and only position 4 reaches the
     * `else` branch.
     */
    override fun getItemCount(): Int = 5

    override fun createFragment(position: Int): Fragment {
        // Pages 3 and 4 use list types 4 and 3 respectively
        return when (position) {
            0 -> AppWidgetListFragment.newInstance(0, appWidgetId)
            1 -> AppWidgetListFragment.newInstance(1, appWidgetId)
            2 -> AppWidgetListFragment.newInstance(2, appWidgetId)
            3 -> AppWidgetListFragment.newInstance(4, appWidgetId)
            else -> AppWidgetListFragment.newInstance(3, appWidgetId)
        }
    }

}
