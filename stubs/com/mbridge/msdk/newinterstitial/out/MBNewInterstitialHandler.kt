// Stand-in for the MBridge SDK (com.mbridge.msdk.oversea), which Maven Central does not serve: test ads.
package com.mbridge.msdk.newinterstitial.out

import android.content.Context
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import standin.TestAdScreen

/**
 * An interstitial test ad: every load fills. show puts up the placeholder page and reports shown
 * and video complete; closing the page reports the close.
 */
class MBNewInterstitialHandler(private val context: Context, placementId: String, unitId: String) {
    private val ids = MBridgeIds(placementId, unitId)
    private var listener: NewInterstitialListener? = null
    var isReady = false
        private set

    fun setInterstitialVideoListener(listener: NewInterstitialListener?) {
        this.listener = listener
    }

    fun load() = TestAdScreen.post {
        listener?.onLoadCampaignSuccess(ids)
        isReady = true
        listener?.onResourceLoadSuccess(ids)
    }

    fun show() {
        if (!isReady) {
            TestAdScreen.post { listener?.onShowFail(ids, "no ad is ready") }
            return
        }
        isReady = false
        TestAdScreen.show(context, onShown = {
            listener?.onAdShow(ids)
            listener?.onVideoComplete(ids)
        }, onClosed = { listener?.onAdClose(ids, RewardInfo()) })
    }
}
