/*
 * Keeps two pools of native ad models, one for use code 101 and one for 102, and refills a pool
 * when it holds fewer than ten ads by asking every helper in a strategy map to load more. Callers
 * take ads through getNativeAdUseIn, which removes them from the pool and may start a refill.
 * Loaders are created by reflection once per strategy key and cached in one map, so both refill
 * paths reuse the same loader objects. The pools live in the companion object, so every instance
 * shares them.
 */
package com.calnotia.chargingshow.ad.nativeAd.singletonHelper

import com.calnotia.chargingshow.ad.admodel.GLNativeADModel
import com.calnotia.chargingshow.ad.base.BaseNativeAdHelper
import com.calnotia.chargingshow.ad.nativeAd.subHelper.AdMobNativeADHelper
import com.calnotia.chargingshow.ad.nativeAd.subHelper.ApplovinNativeADHelper
import kotlin.reflect.KClass

/**
 * 原生广告池
 *  1. 首页列表页 (101)
 *  2. 详情页 (102)
 * 剩余数目小于 10 则进行加载
 */
class SingletonGLNativeADHelper {

    companion object {
        private val TAG = SingletonGLNativeADHelper::class.java.simpleName

        /**
         * Before each refill, restCount is reset to this value.
         */
        private const val NATIVE_AD_FETCH_SIZE = 10
        /**
         * A pool below this size triggers a refill: 9 ads left triggers one, 10 does not.
         */
        private const val NATIVE_AD_ALMOST_EMPTY = 10

        val INSTANCE: SingletonGLNativeADHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SingletonGLNativeADHelper()
        }

        private var mAdClickDuration = 0

        private var mAdBlockDuration = 0

        private var homeNativeAdPool = arrayListOf<GLNativeADModel>()

        private var pageNativeAdPool = arrayListOf<GLNativeADModel>()

        private var homeStrategyList = arrayListOf<Int>()
        private var detailStrategyList = arrayListOf<Int>()

        /**
         * The keys 0 and 10 also serve as cache keys in nativeAdLoaderMap, and each refill goes
         * through every entry.
         */
        private val nativeAdHomeStrategy by lazy {
            mapOf(
                0 to AdMobNativeADHelper::class,
                10 to ApplovinNativeADHelper::class
            )
        }
        private val nativeAdDetailStrategy by lazy {
            mapOf(
                0 to AdMobNativeADHelper::class,
                10 to ApplovinNativeADHelper::class
            )
        }
    }

    private val nativeAdLoaderMap by lazy {
        mutableMapOf<Int, BaseNativeAdHelper?>()
    }

    /**
     * Appends the loaded ads and then shuffles the whole pool, which mixes ads from different
     * loaders in random order.
     */
    private val homeListListener = fun(list: List<GLNativeADModel>) {
        homeNativeAdPool.addAll(list)
        homeNativeAdPool.shuffle()
    }
    private val detailListListener = fun(list: List<GLNativeADModel>) {
        pageNativeAdPool.addAll(list)
        pageNativeAdPool.shuffle()
    }

    /*
   首页列表页：池子不足时，向每个平台请求
   */
    private fun fillHomeListNativeAdPoolIfNeed() {
        restCount = NATIVE_AD_FETCH_SIZE
        if (homeNativeAdPool.size < NATIVE_AD_ALMOST_EMPTY) {
            for ((key, value) in nativeAdHomeStrategy.entries) {
                val loader = getLoader(nativeAdLoaderMap, key, value)
                loader?.apply {
                    setNativeAdSuccessListener(homeListListener)
                    loadNativeAd(5, 101)
                }
            }
        }
    }

    /*
    详情页：池子不足时，向每个平台请求
   */
    private fun fillPageDetailNativeAdPoolIfNeed() {
        restCount = NATIVE_AD_FETCH_SIZE
        if (pageNativeAdPool.size < NATIVE_AD_ALMOST_EMPTY) {
            for ((key, value) in nativeAdDetailStrategy.entries) {
                val loader = getLoader(nativeAdLoaderMap, key, value)
                loader?.apply {
                    setNativeAdSuccessListener(detailListListener)
                    loadNativeAd(5, 102)
                }
            }
        }
    }

    // 取缓存的加载器，没有则按类名反射创建并缓存
    private fun getLoader(
        map: MutableMap<Int, BaseNativeAdHelper?>,
        key: Int,
        helperClass: KClass<*>?,
    ): BaseNativeAdHelper? {
        // On a cache miss, builds the helper through its public no-argument constructor. A null
        // result is also stored, but the null check runs again on the next call, so creation is
        // retried.
        var loader = map[key]
        if (loader == null) {
            loader = helperClass?.qualifiedName?.takeIf { it.isNotEmpty() }?.let { clsName ->
                Class.forName(clsName).getConstructor().newInstance() as? BaseNativeAdHelper
            }
            map[key] = loader
        }
        return loader
    }

    fun fillNativeADToPoolIfNeedUseIn(useIn: Int) {
        when (useIn) {
            101 -> {
                // This check repeats the one inside the fill method. Use codes other than 101 and
                // 102 do nothing here.
                if (homeNativeAdPool.size >= NATIVE_AD_ALMOST_EMPTY) return
                fillHomeListNativeAdPoolIfNeed()
            }
            102 -> {
                if (pageNativeAdPool.size >= NATIVE_AD_ALMOST_EMPTY) return
                fillPageDetailNativeAdPoolIfNeed()
            }
        }
    }

    private var restCount = 0

    fun getNativeAdUseIn(useIn: Int, count: Int): List<GLNativeADModel> {
        val nativeAdModelList = mutableListOf<GLNativeADModel>()
        // Any code other than 101 reads the detail pool, while the fill path ignores unknown
        // codes.
        val pool =
            if (useIn == 101) homeNativeAdPool
            else pageNativeAdPool
        // Returns at most count items; for example, a count of 3 with 2 ads pooled returns 2.
        val take = pool.take(count)
        nativeAdModelList.addAll(take)
        pool.removeAll(take.toSet())
        if (pool.size < NATIVE_AD_ALMOST_EMPTY)
            // Ads loaded by this refill reach the pool later through a listener, so they are not
            // in the list returned now.
            fillNativeADToPoolIfNeedUseIn(useIn)
        return nativeAdModelList
    }

    private var mFirstClickedTime: Long = 0L
    private var clickCount = 0
}
