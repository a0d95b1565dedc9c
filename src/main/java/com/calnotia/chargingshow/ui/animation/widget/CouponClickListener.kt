/*
 * Applies the same time guard as AdActionClickListener to the coupon row, invoking the coupon
 * callback when more than millis have passed since the last accepted tap.
 */
package com.calnotia.chargingshow.ui.animation.widget

import android.view.View
import android.widget.Checkable
import unnamed.lastClickTag

/**
 * 优惠券使用点击拦截
 */
class CouponClickListener constructor(
    private val view: View, private val millis: Long, private val main: AnimationSettingMain,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 距上次点击已超过间隔时间（或为 Checkable 控件）才响应，并记录本次点击时间
        val currentTime = System.currentTimeMillis()
        // A dropped tap leaves the stored time unchanged, so the interval counts from the last
        // accepted tap.
        if (currentTime - view.lastClickTag > millis || view is Checkable) {
            view.lastClickTag = currentTime
            main.mCouponFlListener?.invoke()
        }
    }


}
