/*
 * Wraps a list of widget entries with an isLast flag that defaults to false.
 */
package com.calnotia.chargingshow.base.bean.appwidget

data class AppWidgetListBean(
    val isLast: Boolean = false,
    val animations: List<AppWidgetInfo> = listOf()
)
