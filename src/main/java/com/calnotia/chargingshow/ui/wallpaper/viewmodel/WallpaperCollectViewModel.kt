package com.calnotia.chargingshow.ui.wallpaper.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gl.baselibrary.base.viewmodel.BaseViewModel
import com.calnotia.chargingshow.base.bean.wallpaper.BaseWallpaperBean
import com.calnotia.chargingshow.ui.wallpaper.repository.WallpaperCollectRepository

class WallpaperCollectViewModel : BaseViewModel() {

    val repository by lazy { WallpaperCollectRepository(viewModelScope, getLiveData()) }

    val resultLiveData by lazy { MutableLiveData<BaseWallpaperBean<*>>() }

    var wallpaperType = 1
    var loadType = 0
        private set

    /**
     * The load uses wallpaperType, not the page argument, as its first value; loadType takes the
     * caller's value as soon as load returns.
     */
    fun fetchPage(page: Int, loadType: Int) {
        repository.getCollectList(wallpaperType, page, resultLiveData)
        this.loadType = loadType
    }
}
