/*
 * Loads AdMob native ads for one of two ad units and hands each ad to the base helper as soon as
 * it arrives. Every loadNativeAd call rebuilds the loader and request, then asks for `size` minus
 * the ads still held. The SDK then calls onNativeAdLoaded once per ad, which wraps the held list
 * with transFromAdMobNativeAds, passes it to loadNativeAdSuccess and empties it.
 */
package com.calnotia.chargingshow.ad.nativeAd.subHelper

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.calnotia.chargingshow.ad.base.BaseNativeAdHelper
import com.calnotia.chargingshow.ad.config.AdConstants
import com.calnotia.chargingshow.ad.ext.transFromAdMobNativeAds
import com.calnotia.chargingshow.app.App

/**
 * des:AdMob 原生广告加载
 */
class AdMobNativeADHelper : BaseNativeAdHelper(), NativeAd.OnNativeAdLoadedListener {
    private companion object

    val TAG: String = AdMobNativeADHelper::class.java.simpleName

    private var mAdLoader: AdLoader? = null
    private var mAdRequest: AdRequest? = null
    private var mClickAction: ((adUnit: String, requestId: String, responseId: String) -> Unit)? =
        null

    private val adArray: ArrayList<NativeAd> by lazy { ArrayList() }

    private fun buildAdLoader(flag: Int) {
        // flag 为 101 时加载首页原生广告，否则加载详情页原生广告
        mAdLoader = AdLoader.Builder(
            App.instance, if (flag == 101)
                AdConstants.AdMob.HOME_NATIVE_ID else AdConstants.AdMob.DETAIL_PAGE_NATIVE_ID
        ).forNativeAd(this).build()
    }

    private fun buildAdRequest() {
        mAdRequest = AdRequest.Builder().build()
    }

    /**
     * Stores the callback in mClickAction; each call replaces the one set before.
     */
    fun setAdClickAction(action: (adUnit: String, requestId: String, responseId: String) -> Unit) {
        mClickAction = action
    }

    override fun loadNativeAd(size: Int, flag: Int) {
        buildAdLoader(flag)
        buildAdRequest()
        // adArray is emptied after every loaded ad, so it is normally empty here and a size of 3
        // requests 3 ads.
        val count = size - adArray.size
        mAdRequest?.let { mAdLoader?.loadAds(it, count) }
    }

    /**
     * Each loaded ad goes to the pool at once; the held list only counts ads not yet handed on.
     */
    override fun onNativeAdLoaded(ad: NativeAd) {
        adArray.add(ad)
        loadNativeAdSuccess(transFromAdMobNativeAds(adArray))
        adArray.clear()
    }
}
