/*
 * Suspends 120 ms, then previews the wallpaper item at the given adapter position on the activity.
 */
package com.calnotia.chargingshow.ui.animation.adapter

import androidx.appcompat.app.AppCompatActivity
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperInfoBean
import kotlinx.coroutines.delay
import com.calnotia.chargingshow.ext.handlerPreview

internal suspend fun delayedWallpaperApply(adapter: AnimPageListAdapter, position: Int, act: AppCompatActivity) {
    delay(120L)
    // If the item at that position is not a ChargingWallpaperInfoBean, the cast gives null and no
    // preview runs.
    val wallpaperBean =
        adapter.wallpaperAdapter.data[position] as? ChargingWallpaperInfoBean
    wallpaperBean?.handlerPreview(act)
}
