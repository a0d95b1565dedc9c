// Stand-in for Google Mobile Ads (play-services-ads v20+ API), which Maven Central does not serve in a usable form: test ads.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import standin.TestAdScreen

/**
 * An interstitial test ad: every load fills. show puts up the placeholder page and reports shown
 * and impression; closing the page reports dismissed. An ad shows once.
 */
class InterstitialAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var shown = false

    fun show(activity: Activity) {
        if (shown) {
            fullScreenContentCallback?.onAdFailedToShowFullScreenContent(AdError(1, "The ad has already been shown."))
            return
        }
        shown = true
        TestAdScreen.show(activity, onShown = {
            fullScreenContentCallback?.onAdShowedFullScreenContent()
            fullScreenContentCallback?.onAdImpression()
        }, onClosed = { fullScreenContentCallback?.onAdDismissedFullScreenContent() })
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            TestAdScreen.post { loadCallback.onAdLoaded(InterstitialAd()) }
        }
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
