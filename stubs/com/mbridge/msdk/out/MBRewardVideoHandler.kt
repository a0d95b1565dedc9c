// Stand-in for the MBridge SDK (com.mbridge.msdk.oversea), which Maven Central does not serve: test ads.
package com.mbridge.msdk.out

import android.content.Context
import standin.TestAdScreen

/**
 * A rewarded test video: every load fills. show puts up the placeholder page and reports shown
 * and video complete; closing the page reports the close.
 */
class MBRewardVideoHandler(private val context: Context, placementId: String, unitId: String) {
    private val ids = MBridgeIds(placementId, unitId)
    private var listener: RewardVideoListener? = null
    var isReady = false
        private set

    fun setRewardVideoListener(listener: RewardVideoListener?) {
        this.listener = listener
    }

    /** 1 plays with sound, 2 muted; the placeholder makes no sound either way. */
    fun playVideoMute(muteMode: Int) {}

    fun load() = TestAdScreen.post {
        listener?.onLoadSuccess(ids)
        isReady = true
        listener?.onVideoLoadSuccess(ids)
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
