/*
 * Wraps grouped widget lists with a mutable isLast flag that defaults to false.
 */
package com.calnotia.chargingshow.base.bean.appwidget

data class AppWidgetSubListBean(
    var isLast: Boolean = false,
    val list: List<AppWidgetSubList> = listOf()
)
