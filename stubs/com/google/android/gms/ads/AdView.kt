// Stand-in for Google Mobile Ads (play-services-ads v20+ API), which Maven Central does not serve in a usable form: test ads.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import standin.TestAdScreen

/** A banner size in dp; FULL_WIDTH as width fills the parent. */
class AdSize(internal val width: Int, internal val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)

        @JvmField
        val MEDIUM_RECTANGLE = AdSize(300, 250)

        const val FULL_WIDTH = -1

        /** A test banner is 50 dp high, kept within maxHeight (and at least 32 dp). */
        @JvmStatic
        fun getInlineAdaptiveBannerAdSize(width: Int, maxHeight: Int) = AdSize(width, maxHeight.coerceIn(32, 50))
    }
}

/** A banner: loadAd fills it with a plain "Test Ad" panel of its size and reports onAdLoaded. */
class AdView(context: Context) : FrameLayout(context) {
    private var adSize = AdSize.BANNER
    var adUnitId: String? = null
    var adListener: AdListener? = null

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
    }

    fun loadAd(adRequest: AdRequest) {
        val density = resources.displayMetrics.density
        val width = if (adSize.width == AdSize.FULL_WIDTH) LayoutParams.MATCH_PARENT else (adSize.width * density).toInt()
        removeAllViews()
        addView(TextView(context).apply {
            text = "Test Ad"
            gravity = Gravity.CENTER
            setTextColor(Color.DKGRAY)
            setBackgroundColor(Color.LTGRAY)
        }, LayoutParams(width, (adSize.height * density).toInt(), Gravity.CENTER))
        TestAdScreen.post { adListener?.onAdLoaded() }
    }
}
