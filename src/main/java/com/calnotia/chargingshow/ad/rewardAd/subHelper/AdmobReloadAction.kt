/*
 * Delayed reload step for the AdMob helper: drops the held ad, then starts a fresh load.
 */
package com.calnotia.chargingshow.ad.rewardAd.subHelper

import android.content.Context

internal class AdmobReloadAction(val helper: AdmobRewardADHelper, val context: Context): () -> Unit {
    override fun invoke() {
        helper.rewardedVideoAd = null
        helper.initAdLoader(context)
    }

}
