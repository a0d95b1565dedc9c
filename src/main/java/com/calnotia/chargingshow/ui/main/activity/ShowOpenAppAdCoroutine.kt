/*
 * Shows the single open-app ad by passing the stored activity to SingleOpenAppAdHelper's shared
 * instance.
 */
package com.calnotia.chargingshow.ui.main.activity

import android.app.Activity
import com.calnotia.chargingshow.ad.openapp.singletonHelper.SingleOpenAppAdHelper

class ShowOpenAppAdCoroutine(private val activity: Activity) {

    fun show() {
        SingleOpenAppAdHelper.INSTANCE.showAd(activity)
    }
}
