/*
 * Posted by isShowRightLoading with a one-second delay, it shows the right button again and hides
 * its loading view.
 */
package com.calnotia.chargingshow.ui.animation.widget

import com.calnotia.chargingshow.databinding.LayoutAnimationSettingMainBinding
import unnamed.gone
import unnamed.visible

class ShowRightButtonRunnable(private val binding: LayoutAnimationSettingMainBinding) : Runnable {
    override fun run() {
        binding.mButtonRightTv.visible()
        binding.mLottieLoadingViewRight.gone()
    }

}
