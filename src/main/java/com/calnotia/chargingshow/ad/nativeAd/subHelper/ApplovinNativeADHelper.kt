/*
 * Loads AppLovin MAX native ads one request at a time and passes each result to the base helper's
 * success callback. loadNativeAd sets isLoading, swaps in a fresh MaxNativeAdLoader wired to
 * nativeAdListener, and starts a single load; size and flag are not used. The listener clears
 * isLoading on success and on failure, so the next loadNativeAd call can go ahead.
 */
package com.calnotia.chargingshow.ad.nativeAd.subHelper

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.calnotia.chargingshow.ad.base.BaseNativeAdHelper
import com.calnotia.chargingshow.ad.ext.transFromApplovinNativeAds
import com.calnotia.chargingshow.app.App

/**
 * des:AppLovin 原生广告加载
 */
class ApplovinNativeADHelper : BaseNativeAdHelper() {
    private companion object

    private var nativeAdLoader: MaxNativeAdLoader? = null

    private var isLoading = false

    val TAG: String = ApplovinNativeADHelper::class.java.simpleName

    private val adArray: ArrayList<MaxNativeAd> by lazy { ArrayList() }

    /**
     * Both callbacks end by emptying adArray, so no ad is passed to loadNativeAdSuccess twice.
     */
    private val nativeAdListener = object : MaxNativeAdListener() {
        override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
            isLoading = false
            // ad.nativeAd may be null; in that case an empty list still goes to
            // loadNativeAdSuccess.
            ad.nativeAd?.let { adArray.add(it) }
            loadNativeAdSuccess(transFromApplovinNativeAds(adArray))
            adArray.clear()
        }

        override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
            super.onNativeAdLoadFailed(adUnitId, error)
            // 标记为广告请求结束，允许下次请求
            isLoading = false
            // 已有广告时仍进行请求成功回调
            if (adArray.isNotEmpty()) {
                // 请求成功后回调
                loadNativeAdSuccess(transFromApplovinNativeAds(adArray))
            }
            // 清空广告
            adArray.clear()
        }
    }

    private fun buildAdLoader() {
        // The old loader is destroyed before it is replaced, and the new one gets the same
        // listener attached again.
        nativeAdLoader?.destroy()
        nativeAdLoader = MaxNativeAdLoader("YOUR_AD_UNIT_ID", App.instance).apply {
            setNativeAdListener(nativeAdListener)
        }
    }

    override fun loadNativeAd(size: Int, flag: Int) {
        // One request at a time; a load ends in onNativeAdLoaded or onNativeAdLoadFailed.
        if (isLoading) return
        isLoading = true
        buildAdLoader()
        nativeAdLoader?.loadAd()
    }
}
