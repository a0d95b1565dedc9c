/*
 * Holds shared state for one ad slot: a ready flag, the last close status, error and source, a
 * close listener, and a delayed reload retry. Setting ready to true resets the retry counter, so
 * retryReloadAds schedules at most FAIL_COUNT reloads between two successful loads.
 */
package com.calnotia.chargingshow.ad.base

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseSubADHelper {

    companion object {
        const val DELAY_TIME = 60 * 1000L
        const val FAIL_COUNT = 3
    }

    internal var mAdCloseListener: ((finishStatus: Int) -> Unit)? = null
    private var mFailNum = 0

    /**
     * Only a true value clears the failure count, so failures keep counting toward the cap until a
     * load succeeds.
     */
    open var ready = false
        set(value) {
            field = value
            if (value) {
                mFailNum = 0
            }
        }

    open val adFinishStatus: Int?
        get() = mAdFinishStatus
    open val error: Any?
        get() = mError
    open var adFrom: String
        get() = mAdFrom
        set(value) {
            mAdFrom = value
        }

    private var mAdFinishStatus: Int? = null
    private var mError: Any? = null
    private var mAdFrom = ""

    private var mJob: Job? = null

    open fun setAdCloseListener(listener: (finishStatus: Int) -> Unit) {
        mAdCloseListener = listener
    }

    // 广告展示关闭的状态
    val rewardADFinishStatusSkiped = 201
    val rewardADFinishStatusComplete = 202
    val interADFinishStatusComplete = 203

    /**
     * Runs retryReload after DELAY_TIME, at most FAIL_COUNT times in a row until the ad is ready
     * again; a newer request replaces a waiting one.
     */
    fun retryReloadAds(retryReload: () -> Unit) {
        if (mFailNum >= FAIL_COUNT) return
        mFailNum++
        mJob?.cancel()
        // Each call makes a new MainScope, so retryReload runs on the main thread. For example,
        // after three calls without ready turning true, a fourth call returns at once.
        mJob = MainScope().launch {
            delay(DELAY_TIME)
            retryReload()
        }
    }

    /**
     * Only records the status and source; mAdCloseListener is not called here.
     */
    open fun adDidCloseWithFinishStatus(
        finishStatus: Int,
        adFrom: String
    ) {
        mAdFinishStatus = finishStatus
        mAdFrom = adFrom
    }

    open fun adShowError(error: Any, adFrom: String) {
        mError = error
        mAdFrom = adFrom
    }

    /**
     * Clears the pending retry, the listener and the finish status, while error and adFrom keep
     * their last values.
     */
    open fun onDestroy() {
        mJob?.cancel()
        mJob = null
        if (mAdCloseListener != null) {
            mAdCloseListener = null
        }
        if (mAdFinishStatus != null) {
            mAdFinishStatus = null
        }
    }
}
