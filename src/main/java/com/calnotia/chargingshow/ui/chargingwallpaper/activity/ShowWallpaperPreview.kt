/*
 * Builds the wallpaper preview in stages. It hides the root view, waits 1.6 seconds, and then
 * waits until the activity is at least RESUMED. Next it resolves the wallpaper, loads it into the
 * activity and into a new JsonAnimViewGroup, and ties that view and the progress layout to the
 * activity lifecycle.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast

import com.calnotia.chargingshow.databinding.ActivityChargingWallpaperPreviewBinding
import com.calnotia.chargingshow.ui.charge.json.JsonAnimViewGroup

import battery.BatteryHelper

import java.lang.ref.WeakReference

import kotlinx.coroutines.delay

import appconfig.AppSettings

import utils.hideView

private suspend fun showWallpaperPreview(
    binding: ActivityChargingWallpaperPreviewBinding,
    activity: ChargingWallpaperPreviewActivity
) {
    binding.root.hideView() // 先隐藏
    // delay suspends for 1600 ms without blocking the thread, and cancelling the calling coroutine
    // stops the preview at this point.
    delay(1600)
    // withStateAtLeast waits for RESUMED and then runs the block synchronously. If the lifecycle
    // is destroyed first, the block never runs.
    activity.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
        // 预览壁纸
        val wallpaper =
            AppSettings.resolveSuperWall(activity.wallpaperInfoOf?.superWallId ?: "")
        activity.loadWallpaperOf(wallpaper)
        activity.jsonAnimViewGroupRefOf =
            WeakReference(JsonAnimViewGroup(activity)
                .apply {
                    load(
                        wallpaper,
                        false,
                        BatteryHelper.batteryInfo(activity),
                        true,
                        false,
                        true
                    )
                })
        // 绑定播放区域
        activity.jsonAnimViewGroupRefOf?.get()?.let {
            // The view is registered as an observer so it gets the activity's lifecycle events,
            // and it is added to frameContainer so it is displayed.
            activity.lifecycle.addObserver(it)
            binding.frameContainer.addView(it)
        }
        //不要缓存动画
        binding.badgeAnimation.setCacheComposition(false)
        // The progress layout is registered here as well, so it follows the same lifecycle events
        // as the animation view.
        activity.lifecycle.addObserver(binding.mProgressLayout)
    }
}
