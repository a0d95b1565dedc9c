/*
 * Holds one Long setting, decimalDuration, which falls back to 150000 when not supplied.
 */
package com.calnotia.chargingshow.base.bean.animation

data class GlobalConfig(
    val decimalDuration: Long = 150000,
)
