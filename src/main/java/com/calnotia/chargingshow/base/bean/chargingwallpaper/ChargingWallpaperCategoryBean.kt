/*
 * Carries a nullable, mutable category list and a changeable refresh flag.
 */
package com.calnotia.chargingshow.base.bean.chargingwallpaper

data class ChargingWallpaperCategoryBean(
    val category: MutableList<CategoryItem>? = null,
    var isRefresh: Boolean = false
)
