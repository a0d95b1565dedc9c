/*
 * Loads and shows Mintegral rewarded video ads, reports events and errors, and reloads after
 * failures or completed views. loadAd must run first: it creates the handler and a single listener
 * bound to the first activity passed, then starts a load. Listener callbacks drive the state. A
 * video load success marks the ad loaded and resets retryCount, a show clears the loaded flag, and
 * failures raise retryCount and call scheduleReload. scheduleReload reloads at once until
 * retryCount reaches maxReloadCount. After that it waits delaySeconds, resets the count and tries
 * again, keeping the timer in a shared CompositeDisposable.
 */
package unnamed

import android.app.Activity
import com.mintegral.msdk.out.MTGRewardVideoHandler
import com.mintegral.msdk.out.RewardVideoListener
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MintegralRewardAd() : AdHelperBase() {

    private var rewardHandler: MTGRewardVideoHandler? = null
    private var rewardListener: RewardVideoListener? = null

    /**
     * Shows only when a handler exists and reports ready, so calling this before loadAd, or while
     * a load is pending, does nothing.
     */
    override fun showAd(activity: Activity) {
        rewardHandler?.run {
            if (isReady) {
                log("MtgRewardAdHelper --> mtg reward show")
                show("1")
            }
        }
    }

    override fun loadAd(activity: Activity) {
        // Handler and listener are each created once and reused afterwards, so the listener keeps
        // the activity from the first call.
        if (null == rewardHandler) {
            rewardHandler = MTGRewardVideoHandler(activity, AdConfig.placementId(), AdConfig.unitId())
        }

        if (null == rewardListener) {
            createRewardListener(activity)
        }

        rewardHandler?.setRewardVideoListener(rewardListener)

        rewardHandler?.playVideoMute(2)

        rewardHandler?.load()

        log("MtgRewardAdHelper --> mtg reward init")
    }

    private fun createRewardListener(activity: Activity) {
        rewardListener = object : RewardVideoListener {
            override fun onAdShow() {
                reportEvent(showKey, "GLADFromMintegral")
                log("MtgRewardAdHelper --> mtg reward ad showing")
                // Showing uses up the loaded ad, so the flag stays false until the next video load
                // success.
                setLoaded(false)
            }

            override fun onAdClose(isComplete: Boolean, p1: String?, p2: Float) {
                log("MtgRewardAdHelper --> mtg reward is complete: $isComplete ")

                // The reward callback fires only when finishStatus returns non-null; isComplete is
                // only logged and does not gate the reward.
                val result = finishStatus()
                log("MtgRewardAdHelper --> mtg reward fisish status : $result")
                result?.apply {
                    rewardCallback()?.onReward(this)
                }
            }

            override fun onShowFail(p0: String?) {
                log("MtgRewardAdHelper --> mtg reward show fail :$p0")

                p0?.let {
                    reportError(it, "GLADFromMintegral")
                }

                // A failed show counts against the same retry budget as a failed load.
                retryCount += 1
                scheduleReload(activity)
            }

            override fun onVideoAdClicked(p0: String?, p1: String?) {
            }

            override fun onVideoLoadFail(p0: String?) {
                p0?.let {
                    reportError(it, "GLADFromMintegral")
                }
                log("MtgRewardAdHelper --> mtg reward video load fail :$p0")
                retryCount += 1
                scheduleReload(activity)
            }

            override fun onVideoLoadSuccess(p0: String?, p1: String?) {
                log("MtgRewardAdHelper --> mtg reward video load success")
                setLoaded(true)
                // A successful load resets the retry budget, so later failures get the full set of
                // immediate reloads again.
                retryCount = 0
            }

            override fun onLoadSuccess(p0: String?, p1: String?) {
                log("MtgRewardAdHelper --> mtg reward load success")
            }

            override fun onVideoComplete(p0: String?, p1: String?) {
                reportEvent(completeKey, "GLADFromMintegral")
                log("MtgRewardAdHelper --> mtg reward status: ${finishStatus()} ")
                // Completion triggers a reload so the next ad can be ready; retryCount is not
                // changed here.
                scheduleReload(activity)
            }

            override fun onEndcardShow(p0: String?, p1: String?) {
            }

        }
    }

    fun scheduleReload(activity: Activity) {
        // Example: with maxReloadCount 3, failures that bring retryCount to 1 and 2 reload at
        // once, and at 3 the delayed branch runs instead.
        if (retryCount < maxReloadCount) {
            rewardHandler?.load()
            log("MtgRewardAdHelper --> mtg reward reload")
        } else {
            // After the delay, the emission runs on the main thread, resets retryCount to 0 and
            // recurses, which takes the immediate branch when maxReloadCount is positive.
            val disposeTemp = Observable.just(0)
                .delay(delaySeconds, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    retryCount = 0
                    log("MtgRewardAdHelper --> mtg rewardAd delay finish")
                    scheduleReload(activity)
                }
            // The composite is created lazily and shared, so every pending delay timer is
            // collected in the same container.
            disposable ?: run {
                disposable = CompositeDisposable()
            }
            disposable?.add(disposeTemp)
            log("MtgRewardAdHelper --> mtg reward delay load")
        }
    }

}
