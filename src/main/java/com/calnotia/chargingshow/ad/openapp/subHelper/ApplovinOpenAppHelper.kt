/*
 * Loads and shows an AppLovin MAX app-open ad under the same helper contract. initAdLoader creates
 * the MaxAppOpenAd with a lazily built listener and starts a load. The listener sets ready on
 * success and clears it on a failed load, hide or failed display. A hide or failed display also
 * invokes the close listener. Each of these resets passes a DestroyAndReloadAdAction to
 * retryReloadAds.
 */
package com.calnotia.chargingshow.ad.openapp.subHelper

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.calnotia.chargingshow.ad.base.BaseSubOpenAppHelper
import com.calnotia.chargingshow.app.App

class ApplovinOpenAppHelper : BaseSubOpenAppHelper() {
    
    /**
     * Created by initAdLoader. DestroyAndReloadAdAction destroys and nulls it before each reload.
     */
    internal var appOpenAd: MaxAppOpenAd? = null
    
    private var adListener: MaxAdListener? = null
    private fun getAdListener(): MaxAdListener {
        if (adListener == null){
            adListener = object : MaxAdListener{
                // Only the flag changes here, because the MaxAppOpenAd object itself keeps the
                // loaded ad.
                override fun onAdLoaded(ad: MaxAd?) {
                    ready = true
                }

                override fun onAdDisplayed(ad: MaxAd) {}

                override fun onAdHidden(ad: MaxAd) {
                    mAdCloseListener?.invoke(interADFinishStatusComplete)
                    ready = false
                    reLoadAd()
                }

                override fun onAdClicked(ad: MaxAd) {}

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    ready = false
                    reLoadAd()
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    mAdCloseListener?.invoke(interADFinishStatusComplete)
                    ready = false
                    reLoadAd()
                }
            }
        }
        return adListener!!
    }
    override fun initAdLoader() {
        // Repeated calls reuse the existing instance and only load again. A fresh instance is
        // built only after DestroyAndReloadAdAction has nulled it.
        if (appOpenAd == null){
            appOpenAd = MaxAppOpenAd("YOUR_APPLOVIN_AD_UNIT_ID", App.instance).also {
                // Set the listener
                it.setListener(getAdListener())
            }
        }
        // Load the ad
        appOpenAd?.loadAd()
    }

    override fun reLoadAd() {
        retryReloadAds(DestroyAndReloadAdAction(this))
    }

    override fun showAd(activity: Activity?) {
        activity ?: return
        // Both the helper's flag and the SDK's isReady must hold. Comparing to true also treats a
        // null ad as not ready.
        if (ready && appOpenAd?.isReady == true) {
            appOpenAd?.showAd()
        }
    }

}
