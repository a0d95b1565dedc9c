/*
 * Loads and shows an AppLovin MAX interstitial, but only after the AppLovin SDK reports that it is
 * initialized. Each initAdLoader destroys the previous MaxInterstitialAd and creates a new one
 * bound to an Activity. It reuses one listener built on the first load. The listener sets ready on
 * load and clears it on display. Load failures, display failures and hides all go back through
 * reLoadAd, which hands ApplovinReloadAction to retryReloadAds.
 */
package com.calnotia.chargingshow.ad.interAd.subHelper

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.gl.baselibrary.base.manager.ActivityManager
import com.calnotia.chargingshow.ad.base.BaseSubInterRewardHelper

/**
 * Applovin 插屏广告加载
 */
class ApplovinInterPageADHelper: BaseSubInterRewardHelper() {
    private var interstitialAd: MaxInterstitialAd? = null
    private var interListener: MaxAdListener? = null

    override fun initAdLoader(context: Context) {
        // Before SDK initialization this returns early, so no ad is created and any earlier ad
        // stays as it was.
        if (!AppLovinSdk.getInstance(context).isInitialized) return
        log("initAdLoader")

        interstitialAd?.destroy()
        interstitialAd = null
        // The MaxInterstitialAd constructor needs an Activity, so a non-Activity context falls
        // back to ActivityManager.topActivity. If neither is available, interstitialAd stays null
        // and the safe calls below do nothing, so no load happens.
        val currentActivity =
            if (context is Activity) context else ActivityManager.topActivity
        if (currentActivity != null) {
            interstitialAd = MaxInterstitialAd("YOUR_APPLOVIN_INTER_AD_UNIT_ID", currentActivity)
        }
        // The listener is built once with the first context, and its reLoadAd calls keep using
        // that context on every later load.
        if (interListener == null) {
            interListener = getInterListener(context)
        }
        interstitialAd?.setListener(interListener)
        interstitialAd?.loadAd()
    }

    override fun showAd(activity: Activity?) {
        activity ?: return
        // Showing needs both this helper's ready flag and the SDK's own isReady.
        if (ready && interstitialAd?.isReady == true) {
            interstitialAd?.showAd()
        }
    }

    override fun reLoadAd(context: Context) {
        retryReloadAds(ApplovinReloadAction(this, context))
    }

    private fun getInterListener(context: Context): MaxAdListener {
        return object: MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                // Interstitial ad is ready to be shown
                ready = true
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                // Interstitial ad failed to load
                log("onAdLoadFailed   $adUnitId   $error")
                reLoadAd(context)
            }

            override fun onAdDisplayed(ad: MaxAd) {
                log("onAdDisplayed $ad")
                ready = false
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                log("onAdDisplayFailed $ad   $error")
                reLoadAd(context)
            }

            override fun onAdClicked(ad: MaxAd) {
                log("onAdClicked $ad")
            }

            override fun onAdHidden(ad: MaxAd) {
                // Interstitial ad is hidden
                log("onAdHidden $ad")
                reLoadAd(context)
                // Only onAdHidden notifies the close listener; load and display failures just
                // reload.
                mAdCloseListener?.invoke(interADFinishStatusComplete)
            }
        }
    }

    /**
     * 日志内容仅拼接，不输出
     */
    private fun log(msg: String) {
        "InterPageAds  Applovin  ---> $msg"
    }
}
