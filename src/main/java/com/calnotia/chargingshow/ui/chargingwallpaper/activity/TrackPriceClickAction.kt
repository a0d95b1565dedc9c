/*
 * Only records the free or paid event by price, with the same codes as TrackAndApplyAction. Null
 * info counts as paid.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.activity

import analytics.EventTracker

class TrackPriceClickAction(private val activity: ChargingWallpaperPreviewActivity) : () -> Unit {

    override fun invoke() {
        if (ChargingWallpaperPreviewActivity.wallpaperInfoOf(activity)?.price == 0) {
            EventTracker.trackFree(2)
        } else {
            EventTracker.trackPaid(5)
        }
    }
}
