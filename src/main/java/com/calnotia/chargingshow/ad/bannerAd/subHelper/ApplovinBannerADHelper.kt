/*
 * Builds an AppLovin MAX banner view for an integer type code and links its listener to the
 * caller's success and failure callbacks. Sizing and loading wait until the view's posted task
 * runs, so the view is returned before any load starts.
 */
package com.calnotia.chargingshow.ad.bannerAd.subHelper

import android.content.Context
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.gl.baselibrary.utils.DeviceUtils
import com.calnotia.chargingshow.ad.base.BaseSubBannerHelper

class ApplovinBannerADHelper : BaseSubBannerHelper() {

    companion object {

        @JvmStatic
        fun getBannerView(
            context: Context,
            type: Int,
            loadSuccess: () -> Unit,
            loadFailed: () -> Unit
        ): View {

            // Each branch passes the same ad unit string, so the type code only changes the height
            // chosen later.
            val bannerView = when(type) {
                1001 -> {
                    MaxAdView("YOUR_APPLOVIN_BANNER_AD_UNIT_ID", context)
                }
                1002 -> {
                    MaxAdView("YOUR_APPLOVIN_BANNER_AD_UNIT_ID", context)
                }
                else -> {
                    MaxAdView("YOUR_APPLOVIN_BANNER_AD_UNIT_ID", context)
                }
            }

            bannerView.setListener(object : MaxAdViewAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    loadSuccess()
                }

                override fun onAdDisplayed(ad: MaxAd) {
                }

                override fun onAdCollapsed(ad: MaxAd) {
                }

                override fun onAdExpanded(ad: MaxAd) {
                }

                override fun onAdHidden(ad: MaxAd) {
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    loadFailed()
                }

                // A display failure also calls loadFailed, so the caller may get it after
                // loadSuccess has already fired for the same view.
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    loadFailed()
                }

                override fun onAdClicked(ad: MaxAd) {
                }
            })


            // Runs after the caller has had the chance to add the view to a parent, then sets the
            // height in the view's existing layout params. Code 1002 gets 90 dp and every other
            // code gets 50 dp, converted to pixels. The load starts only after this resize.
            bannerView.post {
                val height = when(type) {
                    1002 -> {
                        DeviceUtils.dp2px(90F)
                    }
                    else -> DeviceUtils.dp2px(50F)
                }
                val layoutParams = bannerView.layoutParams
                layoutParams.height = height
                bannerView.layoutParams = layoutParams
                bannerView.loadAd()
            }
            return bannerView
        }
    }
}
