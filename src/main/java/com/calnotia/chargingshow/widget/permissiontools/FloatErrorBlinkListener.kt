/*
 * Keeps the float error icon blinking. Each time the blink animation ends, it waits 2000 ms and
 * starts the same animation on the icon again, and that animation still carries this listener.
 */
package com.calnotia.chargingshow.widget.permissiontools

import android.view.animation.Animation

import com.calnotia.chargingshow.databinding.LayoutPermissionToolsBinding

internal class FloatErrorBlinkListener(
    private val binding: LayoutPermissionToolsBinding
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // Blink again after a two second pause
        binding.iconImage.postDelayed({ restartFloatErrorAnimation(binding, animation) }, 2000)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    private fun restartFloatErrorAnimation(
        binding: LayoutPermissionToolsBinding,
        animation: Animation?
    ) {
        // The restarted instance keeps this listener, so every end schedules the next blink.
        binding.iconImage.startAnimation(animation)
    }
}
