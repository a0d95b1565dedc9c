/*
 * Loads a banner view for the first platform in a request strategy, through one shared instance.
 * fillBannerView takes strategyList.first() and loadBannerView maps that code to a sub-helper.
 * Code 0 goes to AdMobBannerADHelper only once AdBlockHelper.isCanLoadBanner(0) allows it, code 10
 * goes to ApplovinBannerADHelper, and any other code gives null. loadBanner is the same call with
 * collapsible set to false. The instance also holds a map of views exposed through cache(), which
 * the loading methods neither read nor write.
 */
package com.calnotia.chargingshow.ad.bannerAd.singletonHelper

import android.content.Context
import android.view.View
import com.calnotia.chargingshow.ad.AdBlockHelper
import com.calnotia.chargingshow.ad.bannerAd.subHelper.AdMobBannerADHelper
import com.calnotia.chargingshow.ad.bannerAd.subHelper.ApplovinBannerADHelper
import kotlin.LazyThreadSafetyMode
import kotlin.collections.first

/**
 * 全局Banner广告管理类
 */
class SingleBannerAdHelper {

    companion object {
        /**
         * The lock of the lazy delegate means concurrent first calls still create and share a
         * single instance.
         */
        val INSTANCE: SingleBannerAdHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SingleBannerAdHelper()
        }
    }

    /**
     * Keys are strings and values may be null. Every caller of INSTANCE sees the same map.
     */
    val rememberBannerViewMap: MutableMap<String, View?> by lazy { mutableMapOf() }//记录当前已加载可直接使用的BannerView

    //创建Banner广告：0为AdMob，10为AppLovin，其余返回null
    private suspend fun loadBannerView(
        context: Context,
        source: Int,
        bannerAdSize: Int,
        isCollapsible: Boolean,
        onBannerAdLoadSuccess: () -> Unit,
        onBannerAdLoadFailed: () -> Unit
    ):View? {
        // Stays null when source 0 is still blocked or the code is unknown, and in those cases
        // this method invokes neither callback.
        var bannerView: View? = null
        when (source) {
            // An AdMob banner waits out the block that AdBlockHelper keeps.
            0 -> if (AdBlockHelper.isCanLoadBanner(0)) {
                bannerView = AdMobBannerADHelper.getBannerView(
                    context,
                    bannerAdSize,
                    isCollapsible,
                    onBannerAdLoadSuccess,
                    onBannerAdLoadFailed
                )
            }
            // The AppLovin path gets no isCollapsible flag and no block check.
            10 -> {
                bannerView = ApplovinBannerADHelper.getBannerView(
                    context,
                    bannerAdSize,
                    onBannerAdLoadSuccess,
                    onBannerAdLoadFailed
                )
            }
        }
        return bannerView
    }

    /**
     * 按照广告请求策略中的第一个平台加载Banner：返回View，策略为空时返回null
     */
    suspend fun fillBannerView(
        context: Context,
        strategyList: List<Int>,
        bannerSize: Int,
        isCollapsible: Boolean,
        loadSuccess: () -> Unit,
        loadFailed: () -> Unit
    ):View? {
        // An empty strategy returns null without invoking either callback.
        if (strategyList.isEmpty()) {
            return null
        }
        // Only this first entry is tried; later entries are never used as a fallback.
        val currentPlatform = strategyList.first()

        return loadBannerView(
            context, currentPlatform, bannerSize, isCollapsible, loadSuccess,
            loadFailed
        )


    }

    /**
     * Returns the live map itself, so changes made through it affect the shared instance.
     */
    fun cache(): MutableMap<String, View?> = rememberBannerViewMap

    suspend fun loadBanner(
        context: Context,
        strategyList: List<Int>,
        bannerSize: Int,
        loadSuccess: () -> Unit,
        loadFailed: () -> Unit
    ): View? = fillBannerView(context, strategyList, bannerSize, false, loadSuccess, loadFailed)


}
