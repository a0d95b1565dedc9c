/*
 * Records a free or paid event by wallpaper price, then prepares the apply step and shows the
 * set-success feedback.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.activity

import analytics.EventTracker

class TrackAndApplyAction(private val activity: ChargingWallpaperPreviewActivity) : () -> Unit {

    override fun invoke() {
        // Missing wallpaper info counts as paid.
        if (ChargingWallpaperPreviewActivity.wallpaperInfoOf(activity)?.price == 0) {
            EventTracker.trackFree(2)
        } else {
            EventTracker.trackPaid(5)
        }
        ChargingWallpaperPreviewActivity.prepareApply(activity)
        ChargingWallpaperPreviewActivity.showAnimationSetSuccessOf(activity)
    }
}
