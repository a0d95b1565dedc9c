/*
 * Callback that ignores its Unit argument and has the shared LuckyDrawDialog instance fetch
 * lucky-draw info, passing the activity along.
 */
package com.calnotia.chargingshow.ui.main.activity

import com.calnotia.chargingshow.ui.setting.dialog.LuckyDrawDialog

internal class MainActivityLuckyDraw(
    private val activity: MainActivity
) : (Unit) -> Unit {

    @Suppress("ktlint:standard:function-naming")
    fun showLuckyDraw(it: Unit) {
        LuckyDrawDialog.getInstance().getLuckyDrawInfo(activity)
    }

    override fun invoke(p1: Unit) {
        showLuckyDraw(p1)
    }
}
