/*
 * Loads and shows a Mintegral interstitial through one MBNewInterstitialHandler, created on the
 * first initAdLoader and reused by later loads. The listener is also created once. It sets ready
 * when resources load, and on a load failure it reports the error and reloads. On display it
 * queues the next load and clears ready. Closing the ad notifies the close listener. destroy drops
 * the handler and the listener, so the next initAdLoader rebuilds both.
 */
package com.calnotia.chargingshow.ad.interAd.subHelper

import android.app.Activity
import android.content.Context
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.calnotia.chargingshow.ad.base.BaseSubInterRewardHelper
import com.calnotia.chargingshow.ad.config.AdConstants

/**
 * Mintegral 插屏广告
 */
class MtgInterPageADHelper : BaseSubInterRewardHelper() {
    private var mtgInterHandler: MBNewInterstitialHandler? = null
    private var listener: NewInterstitialListener? = null

    fun destroy() {
        if (mtgInterHandler != null) {
            mtgInterHandler = null
        }
        if (listener != null) {
            listener = null
        }
    }

    override fun initAdLoader(context: Context) {
        // The handler is created only once, with the context and IDs of the first call; later
        // calls reuse it.
        if (mtgInterHandler == null) {
            mtgInterHandler = MBNewInterstitialHandler(
                context,
                AdConstants.MTG.NEW_INSERT_PAGE_PLACEMENT_ID,
                AdConstants.MTG.NEW_INSERT_PAGE_UNIT_ID
            )
        }
        // The listener is built once, so its reLoadAd calls keep the first context.
        if (listener == null) {
            initAdListener(context)
        }
        if (mtgInterHandler != null) {
            mtgInterHandler?.setInterstitialVideoListener(listener)
        }
        if (mtgInterHandler != null) {
            mtgInterHandler?.load()
        }
    }

    override fun showAd(activity: Activity?) {
        activity ?: return
        if (ready && mtgInterHandler?.isReady == true) {
            mtgInterHandler?.show()
        }
    }

    override fun reLoadAd(context: Context) {
        retryReloadAds(MtgReloadAction(this, context))
    }

    private fun initAdListener(context: Context) {
        listener = object : NewInterstitialListener {
            override fun onResourceLoadSuccess(ids: MBridgeIds?) {
                ready = true
            }

            override fun onResourceLoadFail(ids: MBridgeIds?, message: String?) {
                // Errors are reported only when ids is non-null, but the reload is attempted
                // either way.
                if (ids != null) {
                    adShowError(ids, "GLADFromMintegral")
                }
                // 日志内容仅拼接，不输出
                "MtgInterPageADHelper --> mtg InterPage load fail: $ids"
                reLoadAd(context)
            }

            // This handler is empty, so a failed show neither reloads nor notifies the close
            // listener.
            override fun onShowFail(ids: MBridgeIds?, message: String?) {}

            override fun onAdShow(ids: MBridgeIds?) {
                // The reload is queued as the ad is displayed rather than when it closes, so the
                // next ad is requested while this one is on screen.
                reLoadAd(context)
                ready = false
            }

            override fun onAdClose(ids: MBridgeIds?, rewardInfo: RewardInfo?) {
                // Mintegral has no other path that notifies the close listener; a load failure
                // only reloads.
                mAdCloseListener?.invoke(interADFinishStatusComplete)
            }

            override fun onVideoComplete(ids: MBridgeIds?) {}

            override fun onEndcardShow(ids: MBridgeIds?) {}

            override fun onLoadCampaignSuccess(ids: MBridgeIds?) {}

            override fun onAdClicked(ids: MBridgeIds?) {}

            override fun onAdCloseWithNIReward(ids: MBridgeIds?, rewardInfo: RewardInfo?) {}
        }
    }
}
