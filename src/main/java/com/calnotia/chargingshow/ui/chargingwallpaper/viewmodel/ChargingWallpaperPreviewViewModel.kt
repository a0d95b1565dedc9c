package com.calnotia.chargingshow.ui.chargingwallpaper.viewmodel

import androidx.lifecycle.viewModelScope
import data.WallpaperPreviewRepository
import com.gl.baselibrary.base.viewmodel.BaseViewModel

class ChargingWallpaperPreviewViewModel : BaseViewModel() {

    /**
     * Created on first use with viewModelScope, so both loads share this ViewModel's lifetime and
     * base liveData.
     */
    val repository by lazy { WallpaperPreviewRepository(viewModelScope, liveData) }

    fun loadWallpaper(chargingWallpaperId: String) {
        repository.loadChargingWallpaper(chargingWallpaperId)
    }

    fun loadSuperWallpaper(superWallpaperId: String) {
        repository.loadSuperWallpaper(superWallpaperId)
    }
}
