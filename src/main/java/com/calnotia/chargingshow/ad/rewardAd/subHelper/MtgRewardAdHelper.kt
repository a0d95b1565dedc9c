/*
 * Loads and shows a Mintegral rewarded video through one MBRewardVideoHandler and one listener,
 * both created on the first initAdLoader and reused by every reload. The listener sets ready when
 * the video loads, reports skipped when shown and complete when the video finishes, and passes
 * adFinishStatus to mAdCloseListener on close. It calls reLoadAd after a close or any failure, and
 * reLoadAd goes through MtgReloadAction back to initAdLoader.
 */
package com.calnotia.chargingshow.ad.rewardAd.subHelper

import android.app.Activity
import android.content.Context
import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener
import com.calnotia.chargingshow.ad.base.BaseSubInterRewardHelper
import com.calnotia.chargingshow.ad.config.AdConstants

class MtgRewardAdHelper : BaseSubInterRewardHelper() {

    private var mtgRewardVideoHandler: MBRewardVideoHandler? = null

    private var listener: RewardVideoListener? = null

    override fun initAdLoader(context: Context) {
        // The handler keeps the context and ids from the first call; contexts from later calls are
        // not used for it.
        if (mtgRewardVideoHandler == null) {
            mtgRewardVideoHandler = MBRewardVideoHandler(context, AdConstants.MTG.REWARD_VIDEO_PLACEMENT_ID, AdConstants.MTG.REWARD_VIDEO_UNIT_ID)
        }

        // The listener captures this context for its later reLoadAd calls.
        if (listener == null) initListener(context)

        mtgRewardVideoHandler?.setRewardVideoListener(listener)
        mtgRewardVideoHandler?.playVideoMute(2)

        mtgRewardVideoHandler?.load()
    }

    override fun showAd(activity: Activity?) {
        activity ?: return

        // The handler's own isReady is checked as well as ready before showing.
        if (ready && mtgRewardVideoHandler?.isReady == true) {
            mtgRewardVideoHandler?.show()
        }
    }

    override fun reLoadAd(context: Context) {
        AdTimeDelay.delayAction(3, MtgReloadAction(this, context))
    }

    private fun initListener(context: Context) {
        listener = object : RewardVideoListener {
            override fun onLoadSuccess(ids: MBridgeIds?) {}

            override fun onVideoLoadSuccess(ids: MBridgeIds?) {
                ready = true
            }

            override fun onVideoLoadFail(ids: MBridgeIds?, errorMsg: String?) {
                // A null message skips the error report, but the reload still runs.
                errorMsg?.let { adShowError(it, "GLADFromMintegral") }
                reLoadAd(context)
            }

            override fun onAdShow(ids: MBridgeIds?) {
                adDidCloseWithFinishStatus(rewardADFinishStatusSkiped, "GLADFromMintegral")
                ready = false
            }

            override fun onShowFail(ids: MBridgeIds?, errorMsg: String?) {
                errorMsg?.let { adShowError(it, "GLADFromMintegral") }
                ready = false
                reLoadAd(context)
            }

            override fun onVideoAdClicked(ids: MBridgeIds?) {}

            override fun onVideoComplete(ids: MBridgeIds?) {
                adDidCloseWithFinishStatus(rewardADFinishStatusComplete, "GLADFromMintegral")
            }

            override fun onEndcardShow(ids: MBridgeIds?) {}

            override fun onAdClose(ids: MBridgeIds?, rewardInfo: RewardInfo?) {
                // Nothing is sent to the listener when adFinishStatus is null, but the reload
                // still runs.
                adFinishStatus?.let { mAdCloseListener?.invoke(it.toInt()) }
                reLoadAd(context)
            }
        }
    }

}
