/*
 * Reload step for AdMobOpenAppHelper: it clears the stored ad, then requests a new one.
 */
package com.calnotia.chargingshow.ad.openapp.subHelper

class ReloadAdAction(val helper: AdMobOpenAppHelper) : () -> Unit {
    override fun invoke() {
        helper.appOpenAd = null
        helper.initAdLoader()
    }
}
