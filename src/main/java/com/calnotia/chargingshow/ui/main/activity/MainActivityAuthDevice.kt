/*
 * Callback that ignores its Unit argument and calls authDevice on the activity's main view model.
 */
package com.calnotia.chargingshow.ui.main.activity

internal class MainActivityAuthDevice(
    private val activity: MainActivity
) : (Unit) -> Unit {

    @Suppress("ktlint:standard:function-naming")
    fun requestAuthDevice(it: Unit) {
        activity.mMainViewModel.authDevice()
    }

    override fun invoke(p1: Unit) {
        requestAuthDevice(p1)
    }
}
