// Stand-in for Google Mobile Ads (play-services-ads v20+ API), which Maven Central does not serve in a usable form: test ads.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import standin.TestAdScreen

/** Loads native test ads: each one requested is delivered to the native-ad listener. */
class AdLoader private constructor(private val listener: NativeAd.OnNativeAdLoadedListener?) {

    class Builder(context: Context, adUnitId: String) {
        private var listener: NativeAd.OnNativeAdLoadedListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { this.listener = listener }

        fun build() = AdLoader(listener)
    }

    fun loadAds(adRequest: AdRequest, maxNumberOfAds: Int) {
        repeat(maxNumberOfAds) { TestAdScreen.post { listener?.onNativeAdLoaded(NativeAd()) } }
    }
}
