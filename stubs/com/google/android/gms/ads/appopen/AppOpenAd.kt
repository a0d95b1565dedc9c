// Stand-in for Google Mobile Ads (play-services-ads v20+ API), which Maven Central does not serve in a usable form: test ads.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import standin.TestAdScreen

/**
 * An app-open test ad: every load fills. show puts up the placeholder page and reports shown and
 * impression; closing the page reports dismissed. An ad shows once.
 */
class AppOpenAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var shown = false

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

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
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: AppOpenAdLoadCallback) {
            TestAdScreen.post { loadCallback.onAdLoaded(AppOpenAd()) }
        }
    }
}
