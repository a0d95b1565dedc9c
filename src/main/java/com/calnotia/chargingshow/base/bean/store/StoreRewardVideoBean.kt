/*
 * Holds three integer counts, count, couponNum and num, each defaulting to zero.
 */
package com.calnotia.chargingshow.base.bean.store

data class StoreRewardVideoBean(val count: Int = 0, val couponNum: Int = 0, val num: Int = 0)
