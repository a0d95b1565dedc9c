// Stand-in for Google Mobile Ads (play-services-ads v20+ API), which Maven Central does not serve in a usable form: test ads.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import standin.TestAdScreen

/** What a rewarded ad grants. */
class RewardItem internal constructor()

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()

/**
 * A rewarded test ad: every load fills. show puts up the placeholder page and reports, in order,
 * shown, impression and reward earned; closing the page reports dismissed. An ad shows once.
 */
class RewardedAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var shown = false

    fun show(activity: Activity, onUserEarnedRewardListener: OnUserEarnedRewardListener) {
        if (shown) {
            fullScreenContentCallback?.onAdFailedToShowFullScreenContent(AdError(1, "The ad has already been shown."))
            return
        }
        shown = true
        TestAdScreen.show(activity, onShown = {
            fullScreenContentCallback?.onAdShowedFullScreenContent()
            fullScreenContentCallback?.onAdImpression()
            onUserEarnedRewardListener.onUserEarnedReward(RewardItem())
        }, onClosed = { fullScreenContentCallback?.onAdDismissedFullScreenContent() })
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: RewardedAdLoadCallback) {
            TestAdScreen.post { loadCallback.onAdLoaded(RewardedAd()) }
        }
    }
}
