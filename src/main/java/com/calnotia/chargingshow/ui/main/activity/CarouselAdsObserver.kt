/*
 * Passes each loaded carousel ad list straight to the activity's setWebGameBar, with invoke
 * forwarding to onCarouselAdsLoaded.
 */
package com.calnotia.chargingshow.ui.main.activity

import com.calnotia.chargingshow.base.bean.banner.CarouselAd

class CarouselAdsObserver(private val activity: MainActivitu443) : (MutableList<CarouselAd>) -> Unit {

    fun onCarouselAdsLoaded(list:  MutableList<CarouselAd>) {
        activity.setWebGameBar(list)
    }

    override fun invoke(list: MutableList<CarouselAd>) {
        onCarouselAdsLoaded(list)
    }
}
