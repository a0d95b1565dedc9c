/*
 * Holds a widget's width and height, three path strings, and a TextConfig placement for each of
 * time, month, day and week.
 */
package com.calnotia.chargingshow.base.bean.appwidget

data class AppWidgetConfig(
    var width: Float = 0f,
    var height: Float = 0f,
    var batteryPath: String? = null,
    val storagePath: String? = null,
    val brightnessPath: String? = null,
    var time: TextConfig? = null,
    var month: TextConfig? = null,
    var day: TextConfig? = null,
    var week: TextConfig? = null
)
