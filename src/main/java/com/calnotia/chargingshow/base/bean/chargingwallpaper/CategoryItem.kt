/*
 * Pairs a numeric category id, defaulting to 0, with a nullable title.
 */
package com.calnotia.chargingshow.base.bean.chargingwallpaper

data class CategoryItem(
    val id: Int = 0,
    val title: String? = null
)
