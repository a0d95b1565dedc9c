/*
 * Keeps a single instance that builds open-app ad helpers per channel code on demand, loads them,
 * and picks a ready one to show. Helpers are created by reflection from openAppAdStrategy and
 * cached in openAppAdLoaderMap; initAds loads the codes in directInitStrategy. showAd fills
 * readyAdsList with each ready helper's code, repeated by its weight in showAdStrategy. It then
 * draws one code at random, drops all copies of it, and reloads that channel when fewer than two
 * entries remain. Finally it shows the ad with a ShowingResetCallback that clears isShowing on
 * close.
 */
package com.calnotia.chargingshow.ad.openapp.singletonHelper

import android.app.Activity
import com.calnotia.chargingshow.ad.base.BaseSubOpenAppHelper
import com.calnotia.chargingshow.ad.openapp.subHelper.AdMobOpenAppHelper
import com.calnotia.chargingshow.ad.openapp.subHelper.ApplovinOpenAppHelper

class SingleOpenAppAdHelper {
    companion object {
        val INSTANCE: SingleOpenAppAdHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { SingleOpenAppAdHelper() }

        // 添加入口广告列表
        private val openAppAdStrategy by lazy {
            mapOf(
                0 to AdMobOpenAppHelper::class,
                10 to ApplovinOpenAppHelper::class
            )
        }
        // 直接初始化列表
        private val directInitStrategy by lazy {
            listOf(
                0
            )
        }
        // 各广告渠道的展示策略
        private val showAdStrategy = mapOf(
            0 to 1,
            10 to 5
        )
    }

    var isShowing = false
        internal set

    private val openAppAdLoaderMap: MutableMap<Int, BaseSubOpenAppHelper?> by lazy { mutableMapOf() }

    private val readyAdsList by lazy { mutableListOf<Int>() }

    /**
     * Weight 1 adds the code once, 0 adds it only when the list is empty, a larger weight adds
     * that many copies, and a negative weight adds nothing; null or not-ready helpers are skipped.
     */
    private fun addReadyAds(helper: BaseSubOpenAppHelper?, adCode: Int, weight: Int = 1) {
        helper ?: return
        if (!helper.ready || weight < 0) return
        when (weight) {
            1 -> {
                readyAdsList.add(adCode)
            }
            0 -> {
                if (readyAdsList.isEmpty()) {
                    readyAdsList.add(adCode)
                }
            }
            else -> {
                for (i in 0 until weight) {
                    readyAdsList.add(adCode)
                }
            }
        }
    }

    /**
     * Returns the cached helper, or on a miss creates the mapped class through its no-arg
     * constructor; an unknown code caches null, so later lookups try to create it again.
     */
    private fun getHelper(map: MutableMap<Int, BaseSubOpenAppHelper?>, key: Int): BaseSubOpenAppHelper? {
        val helper = map[key]
        return if (helper == null) {
            val subClassName = openAppAdStrategy[key]?.qualifiedName
            var newHelper: BaseSubOpenAppHelper? = null
            if (!subClassName.isNullOrEmpty()) {
                newHelper = (Class.forName(subClassName).getConstructor().newInstance() as? BaseSubOpenAppHelper)
            }
            map[key] = newHelper
            newHelper
        } else {
            helper
        }
    }

    /**
     * True only when some cached helper reports ready; null entries count as not ready.
     */
    fun hasAds() = openAppAdLoaderMap.values.isNotEmpty() && openAppAdLoaderMap.values.any { it?.ready == true }

    /**
     * A helper that is already ready is only queued once in readyAdsList; otherwise its loader is
     * started.
     */
    fun loadAd(code: Int) {
        val adHelper = getHelper(openAppAdLoaderMap, code)
        if (adHelper?.ready == true) {
            addReadyAds(adHelper, code)
            return
        }
        adHelper?.initAdLoader()
    }

    fun initAds() {
        for (code in directInitStrategy) {
            loadAd(code)
        }
    }

    fun showAd(activity: Activity?) {
        if (activity != null) {
            // Loaded ads join the list by their show weights when it is empty.
            if (readyAdsList.isEmpty()) {
                openAppAdLoaderMap.forEach { (code, helper) -> addReadyAds(helper, code, showAdStrategy[code] ?: 0) }
            }
            // 先确认本地有广告数据，避免初始化时展示广告
            if (readyAdsList.isNotEmpty()) {
                // Weighted draw: with codes 0 and 10 both ready, the list holds one 0 and five
                // 10s, so 10 is picked 5 times in 6.
                val adCode = readyAdsList.random()
                // Removing every copy leaves only other channels' entries, e.g. five 10s after
                // drawing 0.
                readyAdsList.removeAll { it == adCode }
                // 剩余个数不足两个时，进行预加载操作
                if (readyAdsList.size < 2) {
                    loadAd(adCode)
                }

                getHelper(openAppAdLoaderMap, adCode)?.let {
                    if (it.ready) {
                        isShowing = true
                        it.setAdCloseListener(ShowingResetCallback(this))
                        it.showAd(activity)
                    }
                }
            }
        }
    }
}
