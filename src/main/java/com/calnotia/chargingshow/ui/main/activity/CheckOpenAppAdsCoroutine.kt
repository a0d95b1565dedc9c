/*
 * Decides which open-app ad to show from whether the single open-app helper and the internal
 * helper each report an ad. If neither does, nothing is shown; if one does, that one is shown. If
 * both do, one is picked at random with weighting toward the single helper. Every show call runs
 * inside withContext(Dispatchers.Main).
 */
package com.calnotia.chargingshow.ui.main.activity

import android.app.Activity
import com.calnotia.chargingshow.ad.openapp.singletonHelper.SingleOpenAppAdHelper
import com.calnotia.chargingshow.internalads.openapp.helper.InternalOpenAppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckOpenAppAdsCoroutine(private val activity: Activity) {

    suspend fun check() {
        val hasOpenAppAd = SingleOpenAppAdHelper.INSTANCE.hasAds()
        val hasInternalAd = InternalOpenAppHelper.hasAd()

        if (!hasOpenAppAd && !hasInternalAd) {
            return
        }

        if (hasOpenAppAd && !hasInternalAd){
            withContext(Dispatchers.Main){
                ShowOpenAppAdCoroutine(activity).show()
            }
            return
        }

        if (!hasOpenAppAd && hasInternalAd){
            withContext(Dispatchers.Main) {
                ShowInternalOpenAppAdCoroutine().show()
            }
            return
        }

        // random show open app: 35 entries for the internal ad (1), 65 for the single open app ad (2)
        val list = mutableListOf<Int>()
        for (i in 1..35) {
            list.add(1)
        }
        for (j in 1..65) {
            list.add(2)
        }
        // Picking at random from 35 ones and 65 twos gives type 2 about 65 percent of the time,
        // and shuffling first does not change these odds.
        val adType = list.shuffled().random()
        list.clear()

        withContext(Dispatchers.Main) {
            ShowRandomOpenAppAdCoroutine(adType, activity).show()
        }
    }
}
