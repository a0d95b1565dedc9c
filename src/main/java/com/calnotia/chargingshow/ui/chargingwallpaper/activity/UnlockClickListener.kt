/*
 * Click listener that drops repeated clicks on the target view. It then either refreshes the
 * preview for a wallpaper that is unlocked, free or owned by a VIP, or opens an unlock dialog.
 * When that dialog is dismissed, it updates the lock views and reports the unlock result.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.activity

import android.view.View
import android.widget.Checkable
import com.calnotia.chargingshow.ui.animation.dialog.AnimationUnlockDialogFragment
import settings.AppSettings
import views.ViewUtils

class UnlockClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: ChargingWallpaperPreviewActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // Ignore repeated clicks within the interval
        if (now - ViewUtils.getLastClickTime(target) > interval || target is Checkable) {
            ViewUtils.setLastClickTime(target, now)
            val appSettings = AppSettings
            // The click time is already saved here, so a return on a missing activity or missing
            // wallpaper info still starts the interval.
            appSettings.currentActivity() ?: return
            val info = ChargingWallpaperPreviewActivity.wallpaperInfoOf(activity) ?: return
            if (info.isUnlock || appSettings.isVip() || info.price == 0) {
                ChargingWallpaperPreviewActivity.refreshPreview(activity)
            } else {
                val dialog = AnimationUnlockDialogFragment.createWallpaperFragment(info).apply {
                    setDismissCallback {
                        ChargingWallpaperPreviewActivity.updateLockViewsOf(activity)
                        ChargingWallpaperPreviewActivity.showUnlockResultOf(activity, true)
                    }
                }
                ViewUtils.showDialog(dialog, activity.supportFragmentManager, "unlock")
            }
        }
    }
}
