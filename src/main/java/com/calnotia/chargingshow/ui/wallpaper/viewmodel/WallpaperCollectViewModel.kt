package com.calnotia.chargingshow.ui.wallpaper.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gl.baselibrary.base.viewmodel.BaseViewModel
import com.calnotia.chargingshow.base.bean.wallpaper.BaseWallpaperBean
import com.calnotia.chargingshow.ui.wallpaper.repository.WallpaperCollectRepository

class WallpaperCollectViewModel : BaseViewModel() {

    val repository by lazy { WallpaperCollectRepository(viewModelScope, getLiveData()) }

    val resultLiveData by lazy { MutableLiveData<BaseWallpaperBean<*>>() }

    var currentPage = 1
    var loadedPage = 0
        private set

    /**
     * The load uses currentPage, not the page argument, as its first value; loadedPage takes the
     * caller's value as soon as load returns.
     */
    fun fetchPage(page: Int, loaded: Int) {
        repository.getCollectList(currentPage, page, resultLiveData)
        loadedPage = loaded
    }
}
