/*
 * Shows the shared LuckyDrawDialog instance on the activity's support fragment manager when
 * invoked.
 */
package com.calnotia.chargingshow.ui.main.activity

import com.calnotia.chargingshow.ui.setting.dialog.LuckyDrawDialog

class LuckyDrawLambda(private val activity: MainActivity) : (Unit) -> Unit {

    fun showLuckyDraw(unit: Unit) {
        // The isAdded check stops the same dialog instance from being added a second time.
        if (!LuckyDrawDialog.getInstance().isAdded) {
            LuckyDrawDialog.getInstance().show(activity.supportFragmentManager, "luckydraw")
        }
    }

    override fun invoke(unit: Unit) {
        showLuckyDraw(unit)
    }
}
