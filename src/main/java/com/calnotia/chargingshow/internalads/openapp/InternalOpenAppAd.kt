/*
 * Holds at most one internal open-app ad fetched through InternalOpenAppRepository and hands it to
 * InternalOpenAppAdActivity for display. loadAd stores the fetched CarouselAd and then notifies
 * the load listener. showAd consumes the stored ad, so each loaded ad is shown at most once and a
 * new load is needed before the next showing. Listener fields are read only when a callback fires
 * or showAd runs, so listeners must be set before then to receive anything.
 */
package com.calnotia.chargingshow.internalads.openapp

import android.app.Activity
import com.calnotia.chargingshow.base.bean.banner.CarouselAd
import com.calnotia.chargingshow.internalads.openapp.repository.InternalOpenRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class InternalOpenAppAd {

    private val scope: CoroutineScope by lazy {
        MainScope()
    }

    private val repository: InternalOpenRepository by lazy {
        InternalOpenRepository(scope)
    }

    /**
     * Null means there is nothing to show; a successful load overwrites any ad still held.
     */
    internal var mOpenAppAd: CarouselAd? = null

    fun hasAd(): Boolean = mOpenAppAd != null

    /**
     * Asks the server for the open-app ad (tag 5); its first ad is held until shown.
     */
    fun loadAd() {
        repository.getInternalOpenAd({ ad ->
            mOpenAppAd = ad
            mAdLoadListener?.onAdLoaded()
        }, {
            mAdLoadListener?.onAdLoadFail()
        })
    }

    /**
     * Shows the held ad once in InternalOpenAppAdActivity, which reports show, click and dismiss.
     */
    fun showAd(activity: Activity) {
        val ad = mOpenAppAd
        // With no ad held, the show listener gets onShowFail(null) and no activity is started.
        if (ad == null) {
            mAdShowListener?.onShowFail(null)
            return
        }
        // The ad is cleared before the activity starts, so a second showAd call cannot display it
        // again.
        mOpenAppAd = null
        InternalOpenAppAdActivity.start(activity, ad, mAdShowListener)
    }

    // 自定义开屏广告展示监听器
    interface CustomOpenAppAdShowListener {
        fun onShow(adsInfo: CarouselAd?)
        fun onShowFail(adsInfo: CarouselAd?)
        fun onDismiss(adsInfo: CarouselAd?)
        fun onAdClicked(adsInfo: CarouselAd?)
    }

    // 自定义开屏广告加载监听器
    interface CustomOpenAppAdLoadListener {
        fun onAdLoaded()
        fun onAdLoadFail()
    }

    /**
     * Each callback is skipped through the safe call when its listener is unset.
     */
    private var mAdLoadListener: CustomOpenAppAdLoadListener? = null
    private var mAdShowListener: CustomOpenAppAdShowListener? = null

    fun setOpenAppAdLoadListener(listener: CustomOpenAppAdLoadListener) {
        mAdLoadListener = listener
    }

    fun setOpenAppAdShowListener(listener: CustomOpenAppAdShowListener) {
        mAdShowListener = listener
    }
}
