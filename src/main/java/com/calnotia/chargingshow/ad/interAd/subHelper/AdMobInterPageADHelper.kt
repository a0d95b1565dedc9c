/*
 * Loads one AdMob interstitial for a fixed unit ID, keeps it in mInterstitialAd and shows it only
 * once it has loaded. initAdLoader calls loadAd, which clears the old ad and builds new load and
 * full-screen callbacks before it sends the request. A load stores the ad and sets ready. A
 * failure clears the ad, reports the error, queues a reload through retryReloadAds with
 * AdMobReloadAction, and notifies the close listener. showAd attaches the full-screen callback
 * before showing. Showing clears ready, and dismissal queues the next load and notifies the close
 * listener.
 */
package com.calnotia.chargingshow.ad.interAd.subHelper

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.calnotia.chargingshow.ad.base.BaseSubInterRewardHelper
import com.calnotia.chargingshow.ad.config.AdConstants

/**
 * AdMob 插屏广告
 */
class AdMobInterPageADHelper: BaseSubInterRewardHelper() {
    /**
     * Internal so AdMobReloadAction can clear it. While it is null, showAd skips even if ready is
     * still true.
     */
    internal var mInterstitialAd: InterstitialAd? = null
    private var mAdListener: InterstitialAdLoadCallback? = null
    /**
     * Built on every load but attached only in showAd, because the InterstitialAd object exists
     * only after onAdLoaded.
     */
    private var mFullScreenContentCallback: FullScreenContentCallback? = null

    override fun initAdLoader(context: Context) {
        loadAd(context, AdConstants.AdMob.INTER_PAGE_ID_2)
    }

    override fun showAd(activity: Activity?) {
        activity ?: return
        // Both checks are needed: ready is set only in onAdLoaded and cleared in
        // onAdShowedFullScreenContent, so the same ad is never shown twice.
        if (ready && mInterstitialAd != null) {
            mInterstitialAd?.fullScreenContentCallback = mFullScreenContentCallback
            mInterstitialAd?.show(activity)
        }
    }

    override fun reLoadAd(context: Context) {
        // AdMobReloadAction clears the ad and calls initAdLoader when retryReloadAds runs it.
        retryReloadAds(AdMobReloadAction(this, context))
    }

    private fun loadAd(context: Context, placementId: String) {
        // Clearing first means showAd skips the previous ad while this request is pending.
        mInterstitialAd = null
        mAdListener = initInterLoadCallback(context)
        mFullScreenContentCallback = initFullScreenContentCallback(context)
        InterstitialAd.load(context, placementId, AdRequest.Builder().build(), mAdListener as InterstitialAdLoadCallback)
    }

    /**
     * 广告加载回调
     */
    private fun initInterLoadCallback(context: Context): InterstitialAdLoadCallback {
        return object: InterstitialAdLoadCallback() {
            /**
             * 广告加载失败
             *
             * @param loadAdError
             */
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // 日志内容仅拼接，不输出
                "AdmobInterPageADHelper --> onAdFailedToLoad " + loadAdError.message
                mInterstitialAd = null
                // The close listener is also called on failure, so a caller waiting for the ad to
                // finish goes on without it.
                adShowError(loadAdError, "GLADFromAdMob")
                reLoadAd(context)
                mAdCloseListener?.invoke(interADFinishStatusComplete)
            }

            /**
             * 广告加载完成
             *
             * @param interstitialAd
             */
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
                ready = true
            }
        }
    }

    /**
     * 广告展示回调
     */
    private fun initFullScreenContentCallback(context: Context): FullScreenContentCallback {
        return object: FullScreenContentCallback() {
            /**
             * 广告关闭回调
             */
            override fun onAdDismissedFullScreenContent() {
                // The next load is queued as soon as the ad closes. ready is already false here
                // because onAdShowedFullScreenContent ran earlier.
                reLoadAd(context)
                mAdCloseListener?.invoke(interADFinishStatusComplete)
                super.onAdDismissedFullScreenContent()
            }

            /**
             * 广告展示失败回调
             *
             * @param adError
             */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
            }

            /**
             * 广告曝光回调
             */
            override fun onAdImpression() {
                super.onAdImpression()
            }

            /**
             * 广告展示成功回调
             */
            override fun onAdShowedFullScreenContent() {
                // Clearing ready here stops showAd from showing the same ad again before a reload.
                ready = false
                super.onAdShowedFullScreenContent()
            }
        }
    }

    /**
     * This only drops the reference, so showAd skips until a later load stores an ad.
     */
    fun destroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd = null
        }
    }
}
