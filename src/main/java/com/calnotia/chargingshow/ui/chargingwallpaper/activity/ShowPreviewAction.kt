/*
 * Action that reveals the preview UI and sets it up. It shows the root view that
 * showWallpaperPreview hides, refreshes the lock views, and sets up preview progress from the
 * given AnimationJsonConfig. It then makes the divider clickable and sets the badge animation to
 * loop.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.activity

import com.airbnb.lottie.LottieDrawable

import com.calnotia.chargingshow.base.bean.animation.AnimationJsonConfig
import com.calnotia.chargingshow.databinding.ActivityChargingWallpaperPreviewBinding

import utils.showView

private class ShowPreviewAction(
    private val binding: ActivityChargingWallpaperPreviewBinding,
    private val activity: ChargingWallpaperPreviewActivity,
    private val config: AnimationJsonConfig
) : () -> Unit {
    override fun invoke() {
        // 显示ui
        binding.root.showView()

        activity.updateLockViewsOf()
        // The config passed in at construction is used only here.
        activity.setupPreviewProgressOf(config)

        // 设置分割线可响应事件
        binding.dividerView.isLongClickable = true
        binding.dividerView.isClickable = true

        // 设置徽章为循环播放
        binding.badgeAnimation.repeatCount = LottieDrawable.INFINITE
        binding.badgeAnimation.x()
    }
}
