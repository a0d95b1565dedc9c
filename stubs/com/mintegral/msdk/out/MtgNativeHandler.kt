// Stand-in for the old Mintegral SDK (com.mintegral.msdk, renamed MBridge in 2021), which Maven Central does not serve: test ads.
package com.mintegral.msdk.out

import android.content.Context
import android.view.View
import standin.TestAdScreen

/** Loads native test ads: "ad_num" of them (default 1), every load fills. */
class MtgNativeHandler(private val properties: Map<String, Any?>, context: Context) {
    private var listener: NativeListener.NativeAdListener? = null

    fun setAdListener(listener: NativeListener.NativeAdListener?) {
        this.listener = listener
    }

    fun load() = TestAdScreen.post {
        val count = (properties["ad_num"] as? Int ?: 1).coerceAtLeast(1)
        listener?.onAdLoaded(MutableList(count) { Campaign() }, 0)
    }

    /** A click on view reports a click on campaign. */
    fun registerView(view: View, campaign: Campaign) {
        view.setOnClickListener { listener?.onAdClick(campaign) }
    }

    companion object {
        @JvmStatic
        fun getNativeProperties(placementId: String, unitId: String): MutableMap<String, Any?> =
            hashMapOf("placement_id" to placementId, "unit_id" to unitId)
    }
}
