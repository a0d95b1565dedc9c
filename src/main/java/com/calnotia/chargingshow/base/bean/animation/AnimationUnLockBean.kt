/*
 * Carries a single coupon count that defaults to zero when no value is supplied.
 */
package com.calnotia.chargingshow.base.bean.animation

data class AnimationUnLockBean(
    val couponNum: Int = 0,
)
