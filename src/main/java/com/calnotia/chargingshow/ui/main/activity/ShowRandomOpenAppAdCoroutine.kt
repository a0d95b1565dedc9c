/*
 * Shows the open-app ad chosen by type: 1 goes to InternalOpenAppHelper, and 2 goes to
 * SingleOpenAppAdHelper with the activity.
 */
package com.calnotia.chargingshow.ui.main.activity

import android.app.Activity
import com.calnotia.chargingshow.ad.openapp.singletonHelper.SingleOpenAppAdHelper
import com.calnotia.chargingshow.internalads.openapp.helper.InternalOpenAppHelper

class ShowRandomOpenAppAdCoroutine(
    private val type: Int,
    private  val activity: Activity) {

    fun show() {
        // Any other type value matches no branch and shows nothing.
        when (type) {
            1 -> InternalOpenAppHelper.showAd()

            2 -> SingleOpenAppAdHelper.INSTANCE.showAd(activity)
        }
    }
}
