/*
 * A process-wide object wraps one InternalOpenAppAd, creating it on the first onInitAd and wiring
 * fixed load and show listeners to it. Until onInitAd has run, hasAd returns false and showAd does
 * nothing. After an ad is dismissed or fails to show, the show listener calls onInitAd again, so a
 * fresh ad is requested for the next showing. Shows and clicks are reported as the ad id paired
 * with 1 or 2, posted to SharedHelper's glBannerAction.
 */
package com.calnotia.chargingshow.internalads.openapp.helper

import com.gl.baselibrary.base.manager.ActivityManager
import com.calnotia.chargingshow.base.bean.banner.CarouselAd
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.internalads.openapp.InternalOpenAppAd

object InternalOpenAppHelper {

    private var isAdLoaded = false // 是否已经请求广告

    private var mCustomOpenAppAd: InternalOpenAppAd? = null

    // 是否具有开屏广告
    fun hasAd(): Boolean = mCustomOpenAppAd?.hasAd() ?: false


    /**
     * 初始化开屏广告
     */
    fun onInitAd() {
        // The ad object and its listeners are set up only once; later calls just start another
        // load, which replaces any held ad when it succeeds.
        if (mCustomOpenAppAd == null) {
            mCustomOpenAppAd = InternalOpenAppAd()
            mCustomOpenAppAd?.setOpenAppAdLoadListener(getOpenAppAdLoadListener())
            mCustomOpenAppAd?.setOpenAppAdShowListener(getOpenAppAdShowListener())
        }
        mCustomOpenAppAd?.loadAd()
    }

    /**
     * 显示开屏广告
     */
    fun showAd() {
        // Shown over the screen on top, which need not be the caller's.
        ActivityManager.topActivity?.let { mCustomOpenAppAd?.showAd(it) }
    }


    /**
     * Listener objects are cached, so repeated getter calls return the same instance.
     */
    private var mOpenAdLoadListener: InternalOpenAppAd.CustomOpenAppAdLoadListener? = null

    /**
     * 获取开屏广告请求状态监听
     */
    private fun getOpenAppAdLoadListener(): InternalOpenAppAd.CustomOpenAppAdLoadListener {
        if (mOpenAdLoadListener == null) {
            mOpenAdLoadListener = object : InternalOpenAppAd.CustomOpenAppAdLoadListener {
                override fun onAdLoaded() {}
                // A failed load only clears isAdLoaded; no retry is started here.
                override fun onAdLoadFail() {
                    isAdLoaded = false
                }
            }
        }
        return mOpenAdLoadListener!!
    }

    private var mOpenAdShowListener: InternalOpenAppAd.CustomOpenAppAdShowListener? = null

    /**
     * 获取开屏广告展示状态监听
     */
    private fun getOpenAppAdShowListener(): InternalOpenAppAd.CustomOpenAppAdShowListener {
        if (mOpenAdShowListener == null) {
            mOpenAdShowListener = object : InternalOpenAppAd.CustomOpenAppAdShowListener{
                override fun onAdClicked(adsInfo: CarouselAd?) {
                    // A click posts (adId, 2); nothing is posted when the ad or its id is null,
                    // and postValue delivers later rather than during this call.
                    adsInfo?.adId?.let {
                        SharedHelper.instance.glBannerAction.postValue(it to 2)
                    }
                }

                // Dismissal resets the flag and immediately requests the next ad.
                override fun onDismiss(adsInfo: CarouselAd?) {
                    isAdLoaded = false
                    onInitAd()
                }

                // A show posts (adId, 1), using the same null handling as clicks.
                override fun onShow(adsInfo: CarouselAd?) {
                    adsInfo?.adId?.let {
                        SharedHelper.instance.glBannerAction.postValue(it to 1)
                    }
                }

                // showAd also sends onShowFail(null) when nothing was loaded, and that case
                // likewise starts a new load.
                override fun onShowFail(adsInfo: CarouselAd?) {
                    onInitAd()
                }
            }
        }
        return mOpenAdShowListener!!
    }

}
