/*
 * A function object for retryReloadAds: it clears the stored ad, then calls initAdLoader to start
 * a fresh AdMob load.
 */
package com.calnotia.chargingshow.ad.interAd.subHelper

import android.content.Context

class AdMobReloadAction(
    private val helper: AdMobInterPageADHelper,
    private val context: Context
): () -> Unit {
    override fun invoke() {
        helper.mInterstitialAd = null
        helper.initAdLoader(context)
    }
}
