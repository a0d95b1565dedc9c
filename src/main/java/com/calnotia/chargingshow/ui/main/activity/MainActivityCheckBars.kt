/*
 * Callback that ignores its Unit argument and checks the activity's no-ad bar and then its
 * web-game bar, in that order.
 */
package com.calnotia.chargingshow.ui.main.activity

internal class MainActivityCheckBars(
    private val activity: MainActivity
) : (Unit) -> Unit {

    @Suppress("ktlint:standard:function-naming")
    fun checkBars(it: Unit) {
        activity.checkNoAdBar()
        activity.checkWebGameBar()
    }

    override fun invoke(p1: Unit) {
        checkBars(p1)
    }
}
