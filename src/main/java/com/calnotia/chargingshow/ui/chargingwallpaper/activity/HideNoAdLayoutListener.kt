/*
 * Animator listener that hides the no-ad frame when the animation ends, using ViewUtils.invisible
 * where the other hide listeners use gone.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.calnotia.chargingshow.databinding.ActivityChargingWallpaperPreviewBinding
import views.ViewUtils

class HideNoAdLayoutListener(private val binding: ActivityChargingWallpaperPreviewBinding) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        ViewUtils.invisible(binding.mNoAdFl)
    }
}
