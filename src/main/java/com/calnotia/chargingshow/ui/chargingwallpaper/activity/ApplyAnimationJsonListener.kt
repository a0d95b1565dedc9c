/*
 * Hooks the end of an animator to move the preview on: it stops the given Lottie view, then starts
 * the lock cycle with the same activity and config.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.calnotia.chargingshow.base.bean.animation.AnimationJsonConfig
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView

class ApplyAnimationJsonListener(
    private val view: MyLottieAnimationView,
    private val activity: ChargingWallpaperPreviewActivity,
    private val config: AnimationJsonConfig
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.stopAnimation()
        ChargingWallpaperPreviewActivity.playLockCycleOf(activity, config)
    }
}
