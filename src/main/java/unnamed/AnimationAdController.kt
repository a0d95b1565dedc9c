/*
 * Runs one small banner ad slot. loadBannerWithRetry takes an id from idList and, if that id is
 * enabled, gets a freshly created and loading BannerAd from loadSmallBanner. It attaches a load
 * listener that retries once and a SmallBannerCallback that puts the loaded wrapper into the
 * caller's FrameLayout and reports true. Clicks are counted per event name in PrefsStore, and the
 * second click hides the wrapper. The controller is reached through the lazily created instance,
 * and release drops both banners and both id lists.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**Small banner ad controller. 小横幅广告控制器*/
class AnimationAdController private constructor(){

    //banner ad
    private var smallBanner: BannerAd? = null
    private var secondaryBanner: BannerAd? = null

    //banner control
    private var idList : ArrayList<Int>? = null
    private var pendingIds : ArrayList<Int>? = null
    private var clickCount = 0
    private var lastClickTime = 0L


    fun loadSmallBanner(activity: Activity) : BannerAdView {
        createBannerAd()
        smallBanner?.load(activity)
        // The !! holds because createBannerAd has just assigned a new BannerAd to smallBanner.
        return smallBanner!!
    }

    /**
     * Nulling idList here makes the next loadBannerWithRetry call rebuild it from defaultIds.
     */
    fun release(){
        smallBanner?.apply {
            destroy()
            smallBanner = null
        }

        secondaryBanner?.apply {
            recycle()
            secondaryBanner = null
        }

        idList?.apply {
            idList = null
        }
        pendingIds?.apply {
            pendingIds = null
        }

    }

    /**
     * retry starts at 1, and onLoadFailed recurses only while retry <= 1, so one call makes at
     * most two loads: attempt 1 fails, attempt 2 runs with retry 2, and a second failure invokes
     * callback(false).
     */
    fun loadBannerWithRetry(activity: Activity, flSmallLayout : FrameLayout,retry : Int = 1, callback: ((Boolean) -> Unit)? = null){
        var bannerView : BannerAdView? = null
        try{
            // idList is a copy of defaultIds, so the removeAt below never shrinks the shared
            // companion list. An emptied list is refilled, which lets the ids cycle across calls.
            idList ?: run { idList = ArrayList(defaultIds) }
            if (idList!!.isEmpty()){
                idList!!.addAll(defaultIds)
            }
            // position ends on the first id 7, or on the last id if there is none
            var position = 0
            for ((index, id) in idList!!.withIndex()) {
                position = index
                if (id == 7) {
                    // When the id is not enabled, bannerView stays null and no listener is
                    // attached, so the callback is not invoked on this path.
                    if (isAdEnabled(7)){
                        bannerView = loadSmallBanner(activity)
                        AdLogger.log("$TAG --> small mtg banner loading and id: $id")
                    }
                    break
                }
            }
            // The id at position is consumed whether or not a load started. With the default [7],
            // it is removed, the list becomes empty, and the next call refills it.
            idList!!.removeAt(position)
            bannerView?.setLoadListener(object : BannerAdView.AdLoadListener{
                override fun onLoadFailed() {
                    AdLogger.log("load ad small banner failed")
                    if (retry <= 1){
                        loadBannerWithRetry(activity, flSmallLayout, retry+1, callback)
                    }else{
                        callback?.invoke(false)
                    }
                }
            })

            bannerView?.setShowListener(SmallBannerCallback(flSmallLayout, callback))
        }catch (e:Exception){
            AdLogger.log("load ad banner error ---> ${e.message}")
            callback?.invoke(false)
            e.printStackTrace()
        }
    }

    /**init*/
    private fun createBannerAd() {
        smallBanner?.destroy()
        // The old banner is destroyed before the new one is built, so only one small banner is
        // alive, and its clicks go to handleAdClick.
        smallBanner = BannerAd().apply { setOnAdClick(::handleAdClick) }
    }

    /**
     * The count is kept per adLogEventName in PrefsStore, so it survives across calls. A stored 1
     * becomes 2, which records the current time under dataKey, resets the count to 0 and hides the
     * wrapper. Both branches act the same at 2, and only the first updates lastClickTime.
     */
    private fun handleAdClick(adLogEventName: String, dataKey: String, wrapper: View) {
        clickCount = PrefsStore.getIntValue(adLogEventName, 0) + 1
        PrefsStore.setIntValue(adLogEventName, clickCount)
        if(System.currentTimeMillis() - lastClickTime <= clickIntervalMs){
            if (clickCount == 2) {
                PrefsStore.setLongValue(dataKey, System.currentTimeMillis())
                PrefsStore.setIntValue(adLogEventName, 0)
                wrapper.visibility = View.GONE
            }
            lastClickTime = System.currentTimeMillis()
        }else{
            if (clickCount == 2) {
                PrefsStore.setLongValue(dataKey, System.currentTimeMillis())
                PrefsStore.setIntValue(adLogEventName, 0)
                wrapper.visibility = View.GONE
            }
        }
    }

    /**
     * An id counts as enabled once AdBlockTimer reports its block as expired.
     */
    private fun isAdEnabled(tag: Int): Boolean = AdBlockTimer.isBlockExpired(tag)

    class SmallBannerCallback(
        private val layout: FrameLayout,
        private val callback: ((Boolean) -> Unit )? = null
    ) : BannerAdView.AdShowListener {
        override fun onBannerLoaded(wrapper: ViewGroup) {
            // Old views are cleared first, so the layout holds only the newest banner wrapper.
            if(layout.childCount >= 1) layout.removeAllViews()
            layout.addView(wrapper)
            callback?.invoke(true)
            AdLogger.log("load ad small banner success")
        }
    }

    companion object{
        private const val TAG = "t01"
        /**
         * The SYNCHRONIZED lazy creates a single controller even when several threads first reach
         * instance at the same time.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED){ AnimationAdController() }
        val instance by instanceLazy
        var clickIntervalMs = 0
        /**
         * This list is read when idList is created or refilled, so changing it affects later
         * loads.
         */
        var defaultIds: ArrayList<Int> = arrayListOf(7)
    }
}
