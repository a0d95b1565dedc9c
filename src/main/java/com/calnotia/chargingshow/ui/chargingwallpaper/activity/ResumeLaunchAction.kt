/*
 * Action that closes the preview activity once it is next resumed. An activity that is already
 * finishing is left alone.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.activity

import androidx.lifecycle.lifecycleScope

private class ResumeLaunchAction(
    private val activity: ChargingWallpaperPreviewActivity
) : () -> Unit {
    override fun invoke() {
        // launchWhenResumed suspends until RESUMED, and lifecycleScope cancels the coroutine if
        // the activity is destroyed first.
        activity.lifecycleScope.launchWhenResumed {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }
}
