/*
 * Holds coupon count, item id and current number, all defaulting to zero.
 */
package com.calnotia.chargingshow.base.bean.user

data class TurntableReward(
    val couponNum: Int = 0, // 优惠券数量
    val itemId: Int = 0,
    val currentNum: Int = 0
)
