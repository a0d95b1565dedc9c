/*
 * Reload step for ApplovinOpenAppHelper: it destroys and drops the ad so that initAdLoader builds
 * a new one.
 */
package com.calnotia.chargingshow.ad.openapp.subHelper

class DestroyAndReloadAdAction(val helper: ApplovinOpenAppHelper) : () -> Unit {
    override fun invoke() {
        helper.appOpenAd?.destroy()
        helper.appOpenAd = null
        helper.initAdLoader()
    }
}
