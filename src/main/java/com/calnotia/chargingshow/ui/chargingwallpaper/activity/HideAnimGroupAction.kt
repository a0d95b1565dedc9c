/*
 * Hides the animation group at once, then after a 500 ms delay selects the info frame and starts
 * the badge animation.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.activity

import androidx.lifecycle.lifecycleScope
import com.calnotia.chargingshow.databinding.ActivityChargingWallpaperPreviewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import views.ViewUtils

class HideAnimGroupAction(
    private val binding: ActivityChargingWallpaperPreviewBinding,
    private val activity: ChargingWallpaperPreviewActivity
) : () -> Unit {

    override fun invoke() {
        ViewUtils.gone(binding.mAnimGroup)
        // The activity's lifecycle scope cancels the delayed step if the activity is destroyed
        // first.
        activity.lifecycleScope.launch {
            delay(500)
            binding.infoFrame.isSelected = true
            binding.badgeAnimation.startAnimation()
        }
    }
}
