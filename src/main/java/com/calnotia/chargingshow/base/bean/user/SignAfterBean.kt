/*
 * Holds a coupon count and an optional message, null by default.
 */
package com.calnotia.chargingshow.base.bean.user

data class SignAfterBean(
    val couponNum: Int = 0, // 当前优惠券数量
    var message: String? = null
)
