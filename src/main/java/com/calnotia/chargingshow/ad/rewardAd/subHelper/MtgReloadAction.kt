package com.calnotia.chargingshow.ad.rewardAd.subHelper

import android.content.Context

/**
 * Deferred reload run by AdTimeDelay; reuses the existing handler and listener.
 */
internal class MtgReloadAction(val helper: MtgRewardAdHelper, val context: Context): () -> Unit {
    override fun invoke() {
        helper.initAdLoader(context)
    }

}
