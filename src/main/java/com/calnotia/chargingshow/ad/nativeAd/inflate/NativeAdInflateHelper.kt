/*
 * Routes a native ad to the renderer for its network. The GLNativeADModel's adFrom string picks
 * AdMob or AppLovin, and the wrapped ad object is cast to that network's type before it is bound
 * into the given view.
 */
package com.calnotia.chargingshow.ad.nativeAd.inflate

import android.view.View
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.google.android.gms.ads.nativead.NativeAd
import com.calnotia.chargingshow.ad.admodel.GLNativeADModel

class NativeAdInflateHelper {
    companion object{
        /**
         * A null ad is skipped and the view is left untouched.
         */
        fun inflateAdMobAdView(view: View, mGLAdFromAdMob: NativeAd?) {
            mGLAdFromAdMob?.let {
                AdMobInflateHelper.setUpView(it, view)
            }
        }

        fun inflateApplovinAdView(view: View, maxNativeAd: MaxNativeAd?) {
            maxNativeAd?.let {
                ApplovinAdInflateHelper.setUpView(view, maxNativeAd)
            }
        }

        /**
         * Any other adFrom value, or an ad object of the wrong type for its adFrom, leaves the
         * view untouched.
         */
        fun inflateAdView(view: View, ad: GLNativeADModel) {
            val adFrom = ad.adFrom
            if (adFrom == "GLADFromAdMob") {
                val nativeAd = ad.ad as? NativeAd
                nativeAd?.let {
                    inflateAdMobAdView(view, it)
                }
            } else if (adFrom == "GLADFromApplovin") {
                val maxNativeAd = ad.ad as? MaxNativeAd
                maxNativeAd?.let {
                    inflateApplovinAdView(view, it)
                }
            }
        }
    }
}
