/*
 * A function object for retryReloadAds that reruns initAdLoader, which reuses the existing handler
 * and loads again.
 */
package com.calnotia.chargingshow.ad.interAd.subHelper

import android.content.Context

class MtgReloadAction(
    private val helper: MtgInterPageADHelper,
    private val context: Context
): () -> Unit {
    override fun invoke() {
        helper.initAdLoader(context)
    }
}
