/*
 * Serializable, mutable charge record whose times are nullable but default to 0, and averageSpeed
 * defaults to -1.
 */
package com.calnotia.chargingshow.base.bean.common

import java.io.Serializable

data class LastChargeInfo(
    var lastTime: Long? = 0,
    var startTime: Long? = 0,
    var startPower: Int = 0,
    var endPower: Int = 0,
    var averageSpeed: Int = -1,
    var power: Int = 0
): Serializable
