/*
 * Tries to load a small banner into its container. Only when the loader reports success does it
 * clear and hide the large banner view and show the small container. On failure nothing changes.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.activity

import ads.BannerAdLoader
import android.view.View
import com.calnotia.chargingshow.databinding.ActivityChargingWallpaperPreviewBinding

class ShowSmallBannerAction(private val binding: ActivityChargingWallpaperPreviewBinding) : () -> Unit {

    override fun invoke() {
        val loaded = BannerAdLoader.loadSmallBanner(binding.mSmallBannerContainer, true)
        if (loaded) {
            binding.mBannerView.removeAllViews()
            binding.mBannerView.visibility = View.GONE
            binding.mSmallBannerContainer.visibility = View.VISIBLE
        }
    }
}
