/*
 * Animator listener that hides the setting icon through ViewUtils.gone only once the animation
 * ends, so the icon stays shown while it runs.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.calnotia.chargingshow.databinding.ActivityChargingWallpaperPreviewBinding
import views.ViewUtils

class HideSettingIconListener(private val binding: ActivityChargingWallpaperPreviewBinding) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        ViewUtils.gone(binding.mSettingIv)
    }
}
