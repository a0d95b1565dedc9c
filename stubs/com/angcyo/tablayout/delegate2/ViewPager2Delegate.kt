// Stand-in for angcyo DslTabLayout's ViewPager2Delegate (JitPack only, not on Maven Central).
package com.angcyo.tablayout.delegate2

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout

/** Keeps a tab layout and a ViewPager2 on the same index, whichever of the two changes. */
class ViewPager2Delegate(private val viewPager: ViewPager2, private val tabLayout: DslTabLayout?) {

    init {
        tabLayout?.observeIndexChange { _, toIndex, reselect, fromUser ->
            if (fromUser && !reselect && viewPager.currentItem != toIndex) {
                viewPager.setCurrentItem(toIndex, true)
            }
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (tabLayout != null && tabLayout.currentItemIndex != position) {
                    tabLayout.setCurrentItem(position)
                }
            }
        })
    }

    companion object {
        fun install(viewPager: ViewPager2, tabLayout: DslTabLayout?): ViewPager2Delegate =
            ViewPager2Delegate(viewPager, tabLayout)
    }
}
