/*
 * Fetches one page of wallpapers of the current wallpaperType through WallpaperListRepository,
 * which runs in viewModelScope and posts the page into resultLiveData, while loadType keeps the
 * kind of load the last caller asked for.
 */
package com.calnotia.chargingshow.ui.wallpaper.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gl.baselibrary.base.viewmodel.BaseViewModel
import com.calnotia.chargingshow.base.bean.wallpaper.BaseWallpaperBean
import com.calnotia.chargingshow.ui.wallpaper.repository.WallpaperListRepository

class WallpaperListViewModel : BaseViewModel() {

    val repository by lazy { WallpaperListRepository(viewModelScope, getLiveData()) }

    val resultLiveData by lazy { MutableLiveData<BaseWallpaperBean<*>>() }
    var wallpaperType = 1
    /**
     * Starts at 1 and changes only through fetchPage, because its setter is private.
     */
    var loadType = 1
        private set

    /**
     * loadType takes the caller's value as soon as load returns, not when results arrive.
     */
    fun fetchPage(page: Int, loadType: Int) {
        repository.getWallpaperList(wallpaperType, page, resultLiveData)
        this.loadType = loadType
    }
}
