/*
 * Loads Mintegral native ads and fills ad views from the returned campaigns. loadNativeAd builds
 * an MtgNativeHandler through initHandler when none exists, registers this object as its listener
 * and starts a load. The SDK then calls onAdLoaded or onAdLoadError, which pass the result to the
 * NativeAdCallback and reset both handler and listener to null so the next load starts fresh.
 * setListener must be called before loadNativeAd, or the result reaches no one. The two bind
 * methods copy campaign fields into views and register the click button with a handler.
 */
package unnamed

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.mintegral.msdk.nativex.view.MTGMediaView
import com.mintegral.msdk.nativex.view.mtgfullview.StarLevelLayoutView
import com.mintegral.msdk.out.Campaign
import com.mintegral.msdk.out.Frame
import com.mintegral.msdk.out.MIntegralSDKFactory
import com.mintegral.msdk.out.MtgNativeHandler
import com.mintegral.msdk.out.NativeListener
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.app.App
import java.util.HashMap

class MintegralNativeAdHelper : NativeListener.NativeAdListener {

    /**
     * Non-null from initHandler until the first load result; both load callbacks clear it.
     */
    private var nativeHandler: MtgNativeHandler? = null

    /**
     * The same list object is given to the listener and cleared right after onAdsLoaded returns,
     * so a listener must copy it to keep the campaigns.
     */
    val campaignList: ArrayList<Campaign> by lazy {
        arrayListOf()
    }

    private var actionCallback: ((String, String, String) -> Unit)? = null

    /**
     * Stays the first one set until a load result clears it.
     */
    private var listener: NativeAdCallback? = null

    companion object {
        fun preloadAds() {
            // Asks the SDK to preload five ads for the default unit id, without creating a
            // handler.
            val sdk = MIntegralSDKFactory.getMIntegralSDK()
            val map: MutableMap<String, Any?> = HashMap()
            map["layout_type"] = 0
            map["unit_id"] = MintegralKeys.instance.unitId()
            map["ad_num"] = 5
            sdk.preload(map)
        }
    }

    fun initHandler(placementId: String, unitId: String, i: Int) {
        val properties = MtgNativeHandler.getNativeProperties(placementId, unitId)
        // Number of ads requested per load.
        properties["ad_num"] = i
        nativeHandler = MtgNativeHandler(properties, App.getContext())
        nativeHandler?.setAdListener(this@MintegralNativeAdHelper)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindNativeAdView(adView: View, nativeAd: Campaign) {
        val adLayout = adView.findViewById<ConstraintLayout>(R.id.nativeAd)
        val mediaView = adView.findViewById<MTGMediaView>(R.id.videoView)
        val tvDesc = adView.findViewById<TextView>(R.id.tvDesc)
        val icon = adView.findViewById<ShapeableImageView>(R.id.icon)
        val tvName = adView.findViewById<TextView>(R.id.tvName)
        val tvClick = adView.findViewById<TextView>(R.id.tvClick)
        val starRating = adView.findViewById<StarLevelLayoutView>(R.id.starRating)

        // The icon is left unchanged when the campaign has no icon URL.
        if (!TextUtils.isEmpty(nativeAd.iconUrl)) {
            icon.loadImageUrl(nativeAd.iconUrl)
        }
        mediaView.setNativeAd(nativeAd)
        tvName.text = nativeAd.appName
        tvDesc.text = nativeAd.appDesc
        // An empty call-to-action hides the button, but its text is still assigned below.
        if (TextUtils.isEmpty(nativeAd.adCall)) {
            tvClick.visibility = View.GONE
        }
        tvClick.text = nativeAd.adCall

        // to show star level
        val star = nativeAd.rating.toInt()
        starRating?.setRating(star)

        // The handler is null once a load has finished. A new one is built from the default keys
        // only to register the click view; it is not kept, and no listener is set on it.
        var clickHandler = nativeHandler
        if (clickHandler == null) {
            val properties = MtgNativeHandler.getNativeProperties(MintegralKeys.instance.placementId(), MintegralKeys.instance.unitId())
            clickHandler = MtgNativeHandler(properties, App.getContext())
        }
        clickHandler.registerView(tvClick, nativeAd)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindNativeAdAltLayout(adView: View, nativeAd: Campaign) {
        val adLayout = adView.findViewById<ConstraintLayout>(R.id.layoutNativeAlt)
        val mediaView = adView.findViewById<MTGMediaView>(R.id.videoView)
        val tvDesc = adView.findViewById<TextView>(R.id.tvDesc)
        val icon = adView.findViewById<ShapeableImageView>(R.id.icon)
        val tvName = adView.findViewById<TextView>(R.id.tvName)
        val tvClick = adView.findViewById<TextView>(R.id.tvClick)
        val starRating = adView.findViewById<StarLevelLayoutView>(R.id.starRating)

        if (!TextUtils.isEmpty(nativeAd.iconUrl)) {
            icon.loadImageUrl(nativeAd.iconUrl)
        }
        mediaView.setNativeAd(nativeAd)
        tvName.text = nativeAd.appName
        tvDesc.text = nativeAd.appDesc
        if (TextUtils.isEmpty(nativeAd.adCall)) {
            tvClick.visibility = View.GONE
        }
        tvClick.text = nativeAd.adCall

        // to show star level
        val star = nativeAd.rating.toInt()
        starRating?.setRating(star)

        // The handler is null after any load result. A handler made from the default keys is used
        // only for registerView and is not kept.
        var clickHandler = nativeHandler
        if (clickHandler == null) {
            val properties =
                MtgNativeHandler.getNativeProperties(MintegralKeys.instance.placementId(), MintegralKeys.instance.unitId())
            clickHandler = MtgNativeHandler(properties, App.getContext())
        }
        clickHandler.registerView(tvClick, nativeAd)
    }

    fun loadNativeAd(placementId: String, unitId: String, i: Int) {
        // A load starts when either field is null; with both set a result is pending, so the call
        // only logs. An existing handler is reused, and the new placementId, unitId and count are
        // then ignored.
        if (nativeHandler == null || listener == null) {
            if (nativeHandler == null) {
                initHandler(placementId, unitId, i)
            }
            nativeHandler?.load()
        } else {
            AdLogger.log("MintegralNativeADHelper --: ****** ad haved load ****** -- isworking")
        }
    }

    fun setActionCallback(action: (String, String, String) -> Unit) {
        this.actionCallback = action
    }

    fun setListener(listener: NativeAdCallback) {
        // A new listener is ignored while one is still waiting for a result.
        this.listener = if (this.listener == null) listener else this.listener
    }

    override fun onAdClick(campaign: Campaign?) {
        AdLogger.log("MintegralNativeADHelper -- : *** click ****")
    }

    override fun onAdFramesLoaded(list: MutableList<Frame>?) {

    }

    override fun onAdLoadError(s: String?) {
        AdLogger.log("MintegralNativeADHelper --: ****** load ad fail ****** -- $s")
        // null tells the callback that the load failed.
        listener?.onAdsLoaded(null)
        listener = null
        nativeHandler = null
    }

    override fun onAdLoaded(list: MutableList<Campaign>?, i: Int) {
        list?.let {
            campaignList.addAll(it)
            AdLogger.log("MintegralNativeADHelper --: ****** load ad success ****** -- $it")
        }
        // A null list from the SDK still calls the listener, with an empty list.
        listener?.onAdsLoaded(campaignList)
        campaignList.clear()
        listener = null
        nativeHandler = null
    }

    override fun onLoggingImpression(i: Int) {

    }

    interface NativeAdCallback {
        /**
         * Receives null on a load error, otherwise the loaded campaigns, which may be empty.
         */
        fun onAdsLoaded(campaignList: List<Campaign>?)
    }
}
