/*
 * Close listener that clears the owning helper's isShowing flag once an open-app ad is dismissed.
 */
package com.calnotia.chargingshow.ad.openapp.singletonHelper

class ShowingResetCallback(private val helper: SingleOpenAppAdHelper) : Function1<@ParameterName("adCode") Int, Unit> {
    fun onAdDismissed(adCode: Int) {
        helper.isShowing = false
    }

    override fun invoke(adCode: Int) {
        onAdDismissed(adCode)
    }
}
