/*
 * Text size, color string and x/y position for one piece of widget text.
 */
package com.calnotia.chargingshow.base.bean.appwidget

data class TextConfig(
    var textSize: Float = 0f,
    var textColor: String? = null,
    var xAxis: Float = 0f,
    var yAxis: Float = 0f
)
