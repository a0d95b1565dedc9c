/*
 * A function object for retryReloadAds that reruns initAdLoader, which replaces the previous
 * interstitial itself.
 */
package com.calnotia.chargingshow.ad.interAd.subHelper

import android.content.Context

class ApplovinReloadAction(
    private val helper: ApplovinInterPageADHelper,
    private val context: Context
): () -> Unit {
    override fun invoke() {
        helper.initAdLoader(context)
    }
}
