/*
 * Calls changeStatusBar(true) on the activity, then switches the main view pager to the given page
 * index.
 */
package com.calnotia.chargingshow.ui.main.activity

class PageSelectLambda(private val activity: MainActivitu443) : (Int) -> Unit {

    fun switchToPage(integer: Int) {
        activity.changeStatusBar(true)
        activity.binding.mViewPager2.currentItem = integer
    }

    override fun invoke(integer: Int) {
        switchToPage(integer)
    }
}
