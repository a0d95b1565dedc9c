/*
 * Closes the activity's permission dialog and clears its stored reference. It then records a free
 * or paid event by wallpaper price and opens the set-wallpaper dialog.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.activity

import analytics.EventTracker

class DismissDialogAction(private val activity: ChargingWallpaperPreviewActivity) : () -> Unit {

    override fun invoke() {
        ChargingWallpaperPreviewActivity.permissionDialogOf(activity)?.dismiss()
        ChargingWallpaperPreviewActivity.setPermissionDialogOf(activity, null)
        // Null wallpaper info makes this false, so it is tracked as paid.
        if (ChargingWallpaperPreviewActivity.wallpaperInfoOf(activity)?.price == 0) {
            EventTracker.trackFree(1)
        } else {
            EventTracker.trackPaid(4)
        }
        ChargingWallpaperPreviewActivity.showSetWallpaperDialogOf(activity)
    }
}
