// Stand-in for Google Mobile Ads (play-services-ads v20+ API), which Maven Central does not serve in a usable form: test ads.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** Where a native ad's media shows; a test ad's media is a plain grey panel. */
class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

/** Wraps the views of one native ad and knows which view holds which asset. */
class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var headlineView: View? = null
    var iconView: View? = null
    var advertiserView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var mediaView: MediaView? = null

    fun setNativeAd(nativeAd: NativeAd) {
        mediaView?.setBackgroundColor(Color.LTGRAY)
    }

    /** Lets go of the ad shown here. */
    fun destroy() {
        mediaView = null
    }
}
