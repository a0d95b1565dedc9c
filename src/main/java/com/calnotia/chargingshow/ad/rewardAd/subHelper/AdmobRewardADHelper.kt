/*
 * Loads and shows an AdMob rewarded ad and keeps one loaded. loadAd drops the held ad, builds new
 * load and full-screen callbacks bound to the given context, and requests an ad. onAdLoaded stores
 * the ad and sets ready. Showing reports skipped, earning the reward reports complete, and
 * dismissal passes adFinishStatus to mAdCloseListener. Dismissal and any load or show failure call
 * reLoadAd, which goes through AdmobReloadAction back to initAdLoader.
 */
package com.calnotia.chargingshow.ad.rewardAd.subHelper

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.calnotia.chargingshow.ad.base.BaseSubInterRewardHelper
import com.calnotia.chargingshow.ad.config.AdConstants

class AdmobRewardADHelper : BaseSubInterRewardHelper() {
    val TAG = AdmobRewardADHelper::class.java.simpleName

    /**
     * Set by onAdLoaded; cleared by loadAd, by a failed load and by AdmobReloadAction.
     */
    internal var rewardedVideoAd: RewardedAd? = null

    private var adLoadCallback: RewardedAdLoadCallback? = null

    private var mFullScreenContentCallback: FullScreenContentCallback? = null

    override fun initAdLoader(context: Context) {
        loadAd(context, AdConstants.AdMob.REWARD_VIDEO_ID_2)
    }

    override fun showAd(activity: Activity?) {
        activity ?: return

        // Both checks are needed because ready turns false as soon as the ad shows, while the ad
        // object stays held until the next load.
        if (ready && rewardedVideoAd != null) {
            // The callback must be attached before show so that display, dismissal and show
            // failures reach this helper.
            rewardedVideoAd?.fullScreenContentCallback = mFullScreenContentCallback
            // The lambda is the reward listener, so complete is reported only when the user earns
            // the reward.
            rewardedVideoAd?.show(activity) {
                adDidCloseWithFinishStatus(rewardADFinishStatusComplete, "GLADFromAdMob")
            }
        }
    }

    override fun reLoadAd(context: Context) {
        AdTimeDelay.delayAction(3, AdmobReloadAction(this, context))
    }

    private fun initFullScreenContentCallback(context: Context): FullScreenContentCallback {
        return object : FullScreenContentCallback() {

            override fun onAdImpression() {
                super.onAdImpression()
            }

            override fun onAdShowedFullScreenContent() {
                ready = false
                // Skipped is reported on display; if the reward is earned, the listener passed in
                // showAd reports complete after it.
                adDidCloseWithFinishStatus(rewardADFinishStatusSkiped, "GLADFromAdMob")
                super.onAdShowedFullScreenContent()
            }

            override fun onAdDismissedFullScreenContent() {
                // Nothing is sent to the listener when adFinishStatus is null, but the reload
                // still runs.
                adFinishStatus?.let { mAdCloseListener?.invoke(it.toInt()) }
                reLoadAd(context)
                super.onAdDismissedFullScreenContent()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                ready = false
                reLoadAd(context)
                super.onAdFailedToShowFullScreenContent(adError)
            }

        }
    }

    private fun initRewardedAdLoadCallback(context: Context): RewardedAdLoadCallback {
        return object : RewardedAdLoadCallback() {

            override fun onAdLoaded(rewardedVideoAd: RewardedAd) {
                this@AdmobRewardADHelper.rewardedVideoAd = rewardedVideoAd
                ready = true
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                rewardedVideoAd = null
                adShowError(adError.code, "GLADFromAdMob")
                reLoadAd(context)
            }

        }
    }

    private fun loadAd(context: Context, placementId: String) {
        rewardedVideoAd = null

        adLoadCallback = initRewardedAdLoadCallback(context)
        mFullScreenContentCallback = initFullScreenContentCallback(context)

        RewardedAd.load(context, placementId, AdRequest.Builder().build(), adLoadCallback as RewardedAdLoadCallback)
    }

}
