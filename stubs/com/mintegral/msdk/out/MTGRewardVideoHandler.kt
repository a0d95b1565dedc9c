// Stand-in for the old Mintegral SDK (com.mintegral.msdk, renamed MBridge in 2021), which Maven Central does not serve: test ads.
package com.mintegral.msdk.out

import android.content.Context
import standin.TestAdScreen

/**
 * A rewarded test video: every load fills. show puts up the placeholder page and reports shown
 * and video complete; closing the page reports the close with the reward earned.
 */
class MTGRewardVideoHandler(private val context: Context, private val placementId: String, private val unitId: String) {
    private var listener: RewardVideoListener? = null
    var isReady = false
        private set

    fun setRewardVideoListener(listener: RewardVideoListener?) {
        this.listener = listener
    }

    /** 1 plays with sound, 2 muted; the placeholder makes no sound either way. */
    fun playVideoMute(muteMode: Int) {}

    fun load() = TestAdScreen.post {
        listener?.onLoadSuccess(placementId, unitId)
        isReady = true
        listener?.onVideoLoadSuccess(placementId, unitId)
    }

    fun show(rewardId: String) {
        if (!isReady) {
            TestAdScreen.post { listener?.onShowFail("no ad is ready") }
            return
        }
        isReady = false
        TestAdScreen.show(context, onShown = {
            listener?.onAdShow()
            listener?.onVideoComplete(placementId, unitId)
        }, onClosed = { listener?.onAdClose(true, rewardId, 1f) })
    }
}
