package com.calnotia.chargingshow.base.bean.user

/**
 * Only status is var; day and gold stay fixed after creation.
 */
data class DailySignItem(
    val day: Int = 0, // 第 day 天
    val gold: Int = 0, // 金币
    var status: Int = 0
)
