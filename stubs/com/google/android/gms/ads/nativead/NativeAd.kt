// Stand-in for Google Mobile Ads (play-services-ads v20+ API), which Maven Central does not serve in a usable form: test ads.
package com.google.android.gms.ads.nativead

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/** A native test ad: fixed test texts and a plain grey icon. */
class NativeAd internal constructor() {
    class Image internal constructor(val drawable: Drawable?)

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }

    val headline: String? = "Test Ad"
    val body: String? = "This is a test ad."
    val callToAction: String? = "Open"
    val advertiser: String? = "Test advertiser"
    val icon: Image? = Image(ColorDrawable(Color.LTGRAY))
}
