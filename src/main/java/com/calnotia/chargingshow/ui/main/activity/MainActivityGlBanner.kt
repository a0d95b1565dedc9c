/*
 * Callback that passes the first and second values of a string-and-int pair, unchanged, as the two
 * arguments of the view model's requestGLBannerAction.
 */
package com.calnotia.chargingshow.ui.main.activity

import kotlin.Pair

internal class MainActivityGlBanner(
    private val activity: MainActivity
) : (Pair<String, Int>) -> Unit {

    @Suppress("ktlint:standard:function-naming")
    fun requestBannerAction(it: Pair<String, Int>) {
        activity.mMainViewModel.requestGLBannerAction(it.first, it.second)
    }

    override fun invoke(p1: Pair<String, Int>) {
        requestBannerAction(p1)
    }
}
