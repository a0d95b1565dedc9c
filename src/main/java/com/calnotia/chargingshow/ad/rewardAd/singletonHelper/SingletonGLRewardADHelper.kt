/*
 * Holds one shared set of reward ad sub-helpers, one per source code, each built by reflection
 * from the classes in rewardAdStrategy when the singleton is first made. Loading is split by need:
 * codes 0 and 7 load with a plain Context, while code 10 loads through the Activity variant.
 * loadAd does nothing for a helper that is already ready. To show an ad, showRewardAd rebuilds
 * readyAdsList from each helper, picks a random entry and shows that helper with its close
 * callback routed to the listeners set beforehand.
 */
package com.calnotia.chargingshow.ad.rewardAd.singletonHelper

import android.app.Activity
import android.content.Context
import com.calnotia.chargingshow.ad.base.BaseSingleAdsHelper
import com.calnotia.chargingshow.ad.base.BaseSubInterRewardHelper
import com.calnotia.chargingshow.ad.rewardAd.subHelper.AdmobRewardADHelper
import com.calnotia.chargingshow.ad.rewardAd.subHelper.ApplovinRewardADHelper
import com.calnotia.chargingshow.ad.rewardAd.subHelper.MtgRewardAdHelper
import kotlin.LazyThreadSafetyMode

class SingletonGLRewardADHelper : BaseSingleAdsHelper() {

    private var rewardAdFinishListener: RewardAdFinishListener? = null
    private var rewardAdSkipListener: RewardAdSkipListener? = null

    private val rewardAdHelperMap: MutableMap<Int, BaseSubInterRewardHelper?> by lazy {
        mutableMapOf<Int, BaseSubInterRewardHelper?>()
    }

    init {
        // Builds a helper for every mapped code at once, because showRewardAd iterates only the
        // entries already in this map.
        rewardAdStrategy.keys.forEach { getHelper(rewardAdHelperMap, it) }
    }

    private fun getHelper(
        targetMap: MutableMap<Int, BaseSubInterRewardHelper?>,
        index: Int
    ): BaseSubInterRewardHelper? {
        // A code with no class, or a class that is not a BaseSubInterRewardHelper, stores null.
        // For example, getHelper(map, 3) stores and returns null, and a later call tries again.
        if (targetMap[index] == null) {
            val helperName = rewardAdStrategy[index]?.qualifiedName
            targetMap[index] =
                if (helperName.isNullOrEmpty()) null else Class.forName(helperName).getConstructor().newInstance() as? BaseSubInterRewardHelper
        }
        return targetMap[index]
    }

    /**
     * Loads the helper for code unless it already holds a ready ad.
     */
    fun loadAd(context: Context, code: Int) {
        val helper = getHelper(rewardAdHelperMap, code) ?: return
        if (!helper.ready) helper.initAdLoader(context)
    }

    /**
     * show ad
     */
    private fun showRewardWithIndex(subADHelperIndex: Int, activity: Activity) {
        val helper = getHelper(rewardAdHelperMap, subADHelperIndex)
        if (helper != null) {
            // Set before every showAd, replacing any earlier callback. Close code 202 reports
            // finish with the helper's adFrom, 201 reports skip, and any other code is ignored.
            helper.setAdCloseListener { code ->
                when (code) {
                    202 -> rewardAdFinishListener?.finish(helper.adFrom)
                    201 -> rewardAdSkipListener?.skip()
                }
            }
            helper.showAd(activity)
        }
    }

    private fun showRewardWithHelper(helper: BaseSubInterRewardHelper, activity: Activity) {
        helper.setAdCloseListener { code ->
            when (code) {
                202 -> rewardAdFinishListener?.finish(helper.adFrom)
                201 -> rewardAdSkipListener?.skip()
            }
        }
        helper.showAd(activity)
    }

    /**
     * load ads
     */
    fun loadAllRewardAdSubHelper(context: Context) {
        directInitStrategy.forEach {
            loadAd(context, it)
        }
    }

    fun loadAllRewardAdSubHelperWithActivity(activity: Activity) {
        activityInitStrategy.forEach {
            loadAd(activity, it)
        }
    }

    fun onDestroy() {
        // ApplovinRewardADHelper also gets destroy(). After the clear, loadAd recreates helpers
        // lazily through getHelper.
        rewardAdHelperMap.values.forEach {
            it?.onDestroy()
            (it as? ApplovinRewardADHelper)?.destroy()
        }
        rewardAdHelperMap.clear()
    }

    fun setRewardAdFinishListener(listener: RewardAdFinishListener) {
        this.rewardAdFinishListener = listener
    }

    fun setRewardAdSkipListener(listener: RewardAdSkipListener) {
        this.rewardAdSkipListener = listener
    }

    fun showRewardAd(activity: Activity): Boolean {
        // readyAdsList is shared base state, so it is reset here to keep entries from an earlier
        // call from being picked.
        readyAdsList.clear()
        rewardAdHelperMap.forEach {
            val helper = it.value
            if (helper != null) {
                // Passes the code with its showAdStrategy value, or 0 if the code has none. For
                // example, code 10 passes 5.
                helper.addReadyAds(it.key, showAdStrategy[it.key] ?: 0)
            }
        }
        // Returns false when no helper added an entry, so the caller knows nothing was shown.
        return if (readyAdsList.isNotEmpty()) {
            showRewardWithIndex(readyAdsList.random(), activity)
            true
        } else false
    }

    companion object {
        /**
         * SYNCHRONIZED initialisation gives concurrent first callers the same single instance.
         */
        val INSTANCE: SingletonGLRewardADHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SingletonGLRewardADHelper()
        }

        private val directInitStrategy by lazy { listOf(0, 7) }

        private val activityInitStrategy by lazy { listOf(10) }

        private val rewardAdStrategy by lazy {
            mapOf(
                10 to ApplovinRewardADHelper::class,
                0 to AdmobRewardADHelper::class,
                7 to MtgRewardAdHelper::class
            )
        }

        private val showAdStrategy = mapOf(
            0 to 1,
            10 to 5,
            7 to 0
        )
    }

    interface RewardAdFinishListener {
        fun finish(adForm: String)
    }

    interface RewardAdSkipListener {
        fun skip()
    }
}
