/*
 * Holds three mutable flags plus a list of DailySignItem, empty by default.
 */
package com.calnotia.chargingshow.base.bean.user

data class DailySignBean(
    var canSign: Boolean = false,
    var isReload: Boolean = false,
    var isShow: Boolean = false,
    val item: List<DailySignItem> = listOf()
)
