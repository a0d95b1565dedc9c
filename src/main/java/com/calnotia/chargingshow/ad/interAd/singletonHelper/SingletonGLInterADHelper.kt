/*
 * Keeps one cached sub-helper per interstitial platform key, creates each one by reflection from a
 * key-to-class map, and loads and shows interstitials through them. Keys 0 and 7 load from any
 * Context, while key 10 needs an Activity. To show an ad, it asks every cached helper to add its
 * key to the ready list. It then picks one listed key at random and shows that helper, forwarding
 * its close event to the single listener set on this object.
 */
package com.calnotia.chargingshow.ad.interAd.singletonHelper

import android.app.Activity
import android.content.Context
import com.calnotia.chargingshow.ad.base.BaseSingleAdsHelper
import com.calnotia.chargingshow.ad.base.BaseSubInterRewardHelper
import com.calnotia.chargingshow.ad.interAd.subHelper.AdMobInterPageADHelper
import com.calnotia.chargingshow.ad.interAd.subHelper.ApplovinInterPageADHelper
import com.calnotia.chargingshow.ad.interAd.subHelper.MtgInterPageADHelper
import kotlin.reflect.KClass

class SingletonGLInterADHelper : BaseSingleAdsHelper() {

    companion object {
        /**
         * First access runs init, which creates all three sub-helpers.
         */
        val INSTANCE: SingletonGLInterADHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SingletonGLInterADHelper()
        }
        
        private val interAdStrategy: Map<Int, KClass<*>> by lazy {
            mapOf(
                10 to ApplovinInterPageADHelper::class,
                0 to AdMobInterPageADHelper::class,
                7 to MtgInterPageADHelper::class
            )
        }
        
        private val directInitStrategy: List<Int> by lazy {
            listOf(
                0,
                7
            )
        }
        
        private val activityInitStrategy: List<Int> by lazy {
            listOf(
                10
            )
        }
        
        // Value passed to addReadyAds for each platform key
        private val showAdStrategy: Map<Int, Int> = mapOf(
            0 to 1,
            10 to 5,
            7 to 0
        )
    }
    
    /**
     * May hold null values, because getHelper stores null for a code missing from interAdStrategy.
     */
    private val interAdHelperMap: MutableMap<Int, BaseSubInterRewardHelper?> by lazy {
        mutableMapOf()
    }
    
    init {
        interAdStrategy.keys.forEach { sdkPlatform ->
            getHelper(interAdHelperMap, sdkPlatform)
        }
    }
    
    // Creates the sub helper reflectively on first access and caches the result, null included
    private fun getHelper(
        map: MutableMap<Int, BaseSubInterRewardHelper?>,
        sdkPlatform: Int
    ): BaseSubInterRewardHelper? {
        // getOrPut treats a stored null as absent, so a null result is computed again on the next
        // call rather than reused.
        return map.getOrPut(sdkPlatform) {
            // The class is loaded by its qualified name and built with its no-argument
            // constructor. A class that is not a BaseSubInterRewardHelper yields null.
            interAdStrategy[sdkPlatform]?.qualifiedName?.takeIf { it.isNotEmpty() }?.let { className ->
                Class.forName(className).getConstructor().newInstance() as? BaseSubInterRewardHelper
            }
        }
    }
    
    private fun showInterWithHelper(helper: BaseSubInterRewardHelper, activity: Activity) {
        // The listener is read when the ad closes, so the latest setAdCloseListener call wins,
        // even for an ad shown earlier.
        helper.setAdCloseListener { _ ->
            mCloseListener?.invoke()
        }
        helper.showAd(activity)
    }
    
    private fun showInterWithIndex(subADHelperIndex: Int, activity: Activity) {
        getHelper(interAdHelperMap, subADHelperIndex)?.let { helper ->
            showInterWithHelper(helper, activity)
        }
    }
    
    fun hasAd(): Boolean {
        return interAdHelperMap.any { it.value?.ready == true }
    }

    /**
     * Loads the helper for code unless it already holds a ready ad.
     */
    fun loadAd(context: Context, code: Int) {
        // Unknown codes return here after a null entry is stored.
        val helper = getHelper(interAdHelperMap, code) ?: return
        if (!helper.ready) helper.initAdLoader(context)
    }
    
    fun loadAllInterPageADSubHelper(context: Context) {
        directInitStrategy.forEach { sdkPlatform ->
            loadAd(context, sdkPlatform)
        }
    }
    
    fun loadAllInterPageADSubHelperWithActivity(activity: Activity) {
        activityInitStrategy.forEach { sdkPlatform ->
            loadAd(activity, sdkPlatform)
        }
    }

    fun onDestroy() {
        // After clearing, the next getHelper call creates a fresh helper for that key.
        interAdHelperMap.values.forEach { it?.onDestroy() }
        interAdHelperMap.clear()
    }
    
    private var mCloseListener: (() -> Unit)? = null

    fun setAdCloseListener(listener: () -> Unit) {
        mCloseListener = listener
    }

    fun showInterPageAD(activity: Activity): Boolean {
        // Cleared first, so keys added by an earlier call cannot be picked.
        readyAdsList.clear()
        interAdHelperMap.forEach { (adId, helper) ->
            helper?.let { subHelper ->
                subHelper.addReadyAds(adId, showAdStrategy[adId] ?: 0)
            }
        }
        if (readyAdsList.isNotEmpty()) {
            val adId = readyAdsList.random()
            showInterWithIndex(adId, activity)
            return true
        }
        return false
    }
}
