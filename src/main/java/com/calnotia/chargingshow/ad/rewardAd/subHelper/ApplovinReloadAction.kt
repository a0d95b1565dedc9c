/*
 * Delayed reload step for the AppLovin helper; reruns loading on the existing ad object.
 */
package com.calnotia.chargingshow.ad.rewardAd.subHelper

import android.content.Context

internal class ApplovinReloadAction(val helper: ApplovinRewardADHelper, val context: Context): () -> Unit {
    override fun invoke() {
        helper.initAdLoader(context)
    }

}
