/*
 * Fills the settings screen's ad area for the fragment whose binding it reads, and does nothing
 * when UserDataManager.canShowAd is false. It tries a native ad in the small container first and
 * falls back to a BannerView in the banner slot. Either way one slot is hidden and emptied.
 */
package com.calnotia.chargingshow.ui.setting.fragment

import com.calnotia.chargingshow.ad.bannerAd.ui.BannerView
import com.calnotia.chargingshow.ad.helper.AdSdkHelper
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.visible

class LoadBannerAdCoroutine(private val fragment: SettingFragment) {

    suspend fun run() {
        if (UserDataManager.canShowAd) {
            fragment.binding.mSmallBannerContainer.removeAllViews()
            // A true result means the native ad took the small container, so the banner slot is
            // hidden and cleared.
            if (AdSdkHelper.fillOneNative(fragment.binding.mSmallBannerContainer, false)) {
                fragment.binding.mBannerView.gone()
                fragment.binding.mBannerView.removeAllViews()
            } else {
                val activity = fragment.requireActivity()
                fragment.binding.mBannerView.removeAllViews()
                fragment.binding.mBannerView.visible()
                fragment.binding.mBannerView.addView(
                    BannerView(activity, fragment.lifecycle, "setting", bannerSize = 1001)
                )
                fragment.binding.mSmallBannerContainer.gone()
            }
        }
    }

}
