/*
 * Guards taps on the ad-or-authorize row by time, then invokes the AnimationSettingMain callback,
 * which it reads at click time.
 */
package com.calnotia.chargingshow.ui.animation.widget

import android.view.View
import android.widget.Checkable
import unnamed.lastClickTag

/**
 * 观看广告或功能授权点击拦截
 */
class AdActionClickListener constructor(
    private val view: View, private val millis: Long, private val main: AnimationSettingMain,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 距上次点击已超过间隔时间（或为 Checkable 控件）才响应，并记录本次点击时间
        val currentTime = System.currentTimeMillis()
        // With millis 1000, a tap 600 ms after the last accepted one is dropped and the stored
        // time stays as it was; a Checkable view always passes.
        if (currentTime - view.lastClickTag > millis || view is Checkable) {
            view.lastClickTag = currentTime
            main.mAdActionOrForbidFlListener?.invoke()
        }
    }


}
