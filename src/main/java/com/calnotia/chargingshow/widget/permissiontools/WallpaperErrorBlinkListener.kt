/*
 * Keeps the wallpaper error icon (secondThirdIcon) blinking. Each time the blink animation ends,
 * it waits 2000 ms and starts the same animation on that icon again, and that animation still
 * carries this listener.
 */
package com.calnotia.chargingshow.widget.permissiontools

import android.view.animation.Animation

import com.calnotia.chargingshow.databinding.LayoutPermissionToolsBinding

internal class WallpaperErrorBlinkListener(
    private val binding: LayoutPermissionToolsBinding
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // Blink again after a two second pause
        binding.secondThirdIcon.postDelayed({ restartWallpaperErrorAnimation(binding, animation) }, 2000)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    private fun restartWallpaperErrorAnimation(
        binding: LayoutPermissionToolsBinding,
        animation: Animation?
    ) {
        // The restarted instance keeps this listener, so every end schedules the next blink.
        binding.secondThirdIcon.startAnimation(animation)
    }
}
