/*
 * Click handler that does the opposite of the small-banner switch: it hides the small banner
 * container and shows the large banner view, ignoring the clicked view.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.activity

import android.view.View
import com.calnotia.chargingshow.databinding.ActivityChargingWallpaperPreviewBinding

class SwitchToBannerClickHandler(private val binding: ActivityChargingWallpaperPreviewBinding) :
    (View) -> Unit {

    override fun invoke(it: View) {
        binding.mSmallBannerContainer.visibility = View.GONE
        binding.mBannerView.visibility = View.VISIBLE
    }
}
