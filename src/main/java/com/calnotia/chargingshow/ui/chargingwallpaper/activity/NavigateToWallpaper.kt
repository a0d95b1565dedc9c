/*
 * Action that opens the wallpaper described by the activity's wallpaperInfoOf, and does nothing
 * while that is null.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.activity

import utils.WallpaperNavigator

private class NavigateToWallpaper(
    private val activity: ChargingWallpaperPreviewActivity
) : () -> Unit {
    override fun invoke() {
        activity.wallpaperInfoOf?.let { WallpaperNavigator.navigateTo(it) }
    }
}
