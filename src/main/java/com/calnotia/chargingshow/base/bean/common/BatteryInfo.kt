/*
 * Mutable battery snapshot: numeric fields default to zero, and the screen defaults to on.
 */
package com.calnotia.chargingshow.base.bean.common

data class BatteryInfo(
    var level: Int = 0,
    var scale: Int = 0,
    var status: Int = 0,
    var voltage: Int = 0,
    var temperature: Int = 0,
    var isScreenOn: Boolean = true
)
