/*
 * Marks the VIP prompt as wanted, then opens the VIP dialog activity only if no single open-app ad
 * is showing and a MainActivitu443 is on top. When it opens, the app is also marked as not first
 * launch.
 */
package com.calnotia.chargingshow.ui.main.activity

import com.gl.baselibrary.base.manager.ActivityManager
import com.calnotia.chargingshow.ad.openapp.singletonHelper.SingleOpenAppAdHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.ui.vip.activity.VipDialogActivity

class VipDialogLambda(private val activity: MainActivitu443) : (Unit) -> Unit {

    fun showVipDialogIfNeeded(unit: Unit) {
        // showVip is set even when the dialog is not opened here.
        activity.showVip = true
        val topActivity = ActivityManager.getTopActivity()
        if (!SingleOpenAppAdHelper.INSTANCE.isShowing() && topActivity is MainActivitu443) {
            VipDialogActivity.openVipDialog(activity, true)
            SpDataManager.setIsFirstApp(false)
        }
    }

    override fun invoke(unit: Unit) {
        showVipDialogIfNeeded(unit)
    }
}
