package com.calnotia.chargingshow.base.bean.chargingwallpaper

/**
 * One preview step: its type and how long it plays, in milliseconds.
 */
data class ChargingWallpaperPreviewInfo(
    val previewType: Int? = null,
    val previewTime: Long = 0L
)
