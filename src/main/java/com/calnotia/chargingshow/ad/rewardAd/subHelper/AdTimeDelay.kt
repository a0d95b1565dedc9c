/*
 * Runs an action on the main thread after a whole number of seconds, using one Handler created on
 * first use.
 */
package com.calnotia.chargingshow.ad.rewardAd.subHelper

import android.os.Handler
import android.os.Looper

/**
 * 延时执行广告重新加载
 */
object AdTimeDelay {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun delayAction(seconds: Int, action: () -> Unit) {
        handler.postDelayed(action, seconds * 1000L)
    }
}
