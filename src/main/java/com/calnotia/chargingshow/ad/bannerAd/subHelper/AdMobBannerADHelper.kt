/*
 * Builds an AdMob banner view and starts its load, with both the size and the ad unit chosen from
 * an integer type code. The view is returned at once so the caller can place it while the load
 * runs. Load results reach the caller only through the two callbacks, and a flag can turn the
 * request into a collapsible banner.
 */
package com.calnotia.chargingshow.ad.bannerAd.subHelper

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.calnotia.chargingshow.ad.base.BaseSubBannerHelper
import com.calnotia.chargingshow.ad.config.AdConstants
import java.util.UUID

class AdMobBannerADHelper : BaseSubBannerHelper() {

    companion object {

        @JvmStatic
        fun getBannerView(
            context: Context,
            type: Int,
            isCollapsible: Boolean,
            loadSuccess: () -> Unit,
            loadFailed: () -> Unit
        ): View {
            val bannerView = AdView(context)
            // Codes 1001, 1002 and 1003 map to the banner, medium rectangle and inline adaptive
            // sizes. Any other code falls back to the standard banner, the same as the unit id
            // fallback below.
            when(type) {
                1001 -> {
                    bannerView.setAdSize(AdSize.BANNER)
                }
                1002 -> {
                    bannerView.setAdSize(AdSize.MEDIUM_RECTANGLE)
                }
                1003 -> {
                    // Uses the full device width with a maximum height of 53 dp, so the adaptive
                    // banner never grows taller than that.
                    bannerView.setAdSize(
                        AdSize.getInlineAdaptiveBannerAdSize(
                            AdSize.FULL_WIDTH,
                            53
                        )
                    )
                }
                else -> {
                    bannerView.setAdSize(AdSize.BANNER)
                }
            }

            val adUnitId = when(type) {
                1001 -> {
                    AdConstants.AdMob.SMALL_BANNER_ID
                }
                1002 -> {
                    AdConstants.AdMob.BIG_BANNER_ID
                }
                1003 -> {
                    AdConstants.AdMob.ADAPTIVE_BANNER_ID
                }
                else -> {
                    AdConstants.AdMob.SMALL_BANNER_ID
                }
            }

            bannerView.adUnitId = adUnitId
            // Only the load result is passed on; clicks, opens and impressions are not reported to
            // the caller.
            bannerView.adListener =
                object : AdListener() {
                    override fun onAdLoaded() {
                        loadSuccess()
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        loadFailed()
                    }
                }

            // Create an ad request.
            val adRequest = if (isCollapsible) {
                // Requests a collapsible banner anchored at the bottom. A new random request id is
                // made on each call, so each view sends its own collapsible request.
                val extras = Bundle()
                extras.putString("collapsible", "bottom")
                extras.putString("collapsible_request_id", UUID.randomUUID().toString())
                AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()
            } else {
                AdRequest.Builder()
                    .build()
            }

            // Size, unit id and listener are all set before this call, so the load result reaches
            // the callbacks.
            bannerView.loadAd(adRequest)
            return bannerView
        }
    }

}
