/*
 * Forwards unlock and setup requests for a charging wallpaper to a lazily built preview repository
 * that gets this view model's coroutine scope and getLiveData(). Neither method returns a result
 * to the caller.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.viewmodel

import androidx.lifecycle.viewModelScope
import com.calnotia.chargingshow.ui.chargingwallpaper.repository.ChargingWallpaperPreviewRepository
import com.gl.baselibrary.base.viewmodel.BaseViewModel

class ChargingWallpaperPreviewViewModel : BaseViewModel() {

    val repository by lazy { ChargingWallpaperPreviewRepository(viewModelScope, getLiveData()) }

    fun unlockChargingWallpaper(chargingWallpaperId: String) {
        repository.requestUnlockChargingWallpaper(chargingWallpaperId)
    }

    fun setupChargingWallpaper(superWallpaperId: String) {
        repository.userSetupChargingWallpaper(superWallpaperId)
    }
}
