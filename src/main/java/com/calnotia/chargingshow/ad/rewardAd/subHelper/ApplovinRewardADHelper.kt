/*
 * Loads and shows an AppLovin MAX rewarded ad through one MaxRewardedAd and one listener, both
 * created lazily by initAdLoader and reused on every reload. The listener sets ready on load,
 * reports skipped on display and complete on reward, and passes adFinishStatus to mAdCloseListener
 * on hide. It calls reLoadAd after a hide or any failure, and reLoadAd goes through
 * ApplovinReloadAction back to initAdLoader. destroy drops the ad object so that the next
 * initAdLoader builds a new one.
 */
package com.calnotia.chargingshow.ad.rewardAd.subHelper

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import com.gl.baselibrary.base.manager.ActivityManager
import com.calnotia.chargingshow.ad.base.BaseSubInterRewardHelper

class ApplovinRewardADHelper : BaseSubInterRewardHelper() {

    private var rewardedAd: MaxRewardedAd? = null

    private var rewardListener: MaxRewardedAdListener? = null

    override fun initAdLoader(context: Context) {
        // This returns without scheduling a retry, so nothing loads until initAdLoader is called
        // again after the SDK is ready.
        if (!AppLovinSdk.getInstance(context).isInitialized) { return }

        var mContext = context

        // MaxRewardedAd needs an Activity, so an application context is swapped for the top
        // activity when one exists. Without an Activity no ad object is created, and the calls
        // below do nothing.
        if (mContext !is Activity) {
            ActivityManager.topActivity?.let {
                mContext = it
            }
        }

        if (mContext is Activity) {
            if (rewardedAd == null) {
                rewardedAd = MaxRewardedAd.getInstance("YOUR_MAX_AD_UNIT_ID", mContext as Activity)
            }
        }

        // The listener keeps the context passed here, not the swapped activity, and reLoadAd later
        // uses it.
        if (rewardListener == null) rewardListener = getRewardListener(context)

        rewardedAd?.setListener(rewardListener)
        rewardedAd?.loadAd()
    }

    override fun showAd(activity: Activity?) {
        activity ?: return

        if (ready) {
            rewardedAd?.showAd()
        }
    }

    override fun reLoadAd(context: Context) {
        AdTimeDelay.delayAction(3, ApplovinReloadAction(this, context))
    }

    private fun getRewardListener(context: Context): MaxRewardedAdListener {
        return object : MaxRewardedAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                ready = true
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                reLoadAd(context)
            }

            override fun onAdDisplayed(ad: MaxAd) {
                adDidCloseWithFinishStatus(rewardADFinishStatusSkiped, "GLADFromApplovin")
                ready = false
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                ready = false
                reLoadAd(context)
            }

            override fun onAdHidden(ad: MaxAd) {
                adFinishStatus?.let { mAdCloseListener?.invoke(it.toInt()) }
                reLoadAd(context)
            }

            override fun onAdClicked(ad: MaxAd) = Unit

            override fun onRewardedVideoStarted(ad: MaxAd) =Unit

            override fun onRewardedVideoCompleted(ad: MaxAd) =Unit

            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                adDidCloseWithFinishStatus(rewardADFinishStatusComplete, "GLADFromApplovin") }
        }
    }

    fun destroy() {
        rewardedAd ?: return
        rewardedAd?.destroy()
        rewardedAd = null
    }

}
