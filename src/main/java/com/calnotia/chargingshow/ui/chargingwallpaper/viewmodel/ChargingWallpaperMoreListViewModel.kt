package com.calnotia.chargingshow.ui.chargingwallpaper.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gl.baselibrary.base.viewmodel.BaseViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperBean
import com.calnotia.chargingshow.base.bean.animation.AnimationUnLockBean
import com.calnotia.chargingshow.ui.chargingwallpaper.repository.ChargingWallpaperRepository

class ChargingWallpaperMoreListViewModel : BaseViewModel() {

    //加载类型：0 刷新，1 加载更多
    var loadType = 0

    /**
     * Created lazily on first access, bound to viewModelScope and the base liveData.
     */
    val repository by lazy { ChargingWallpaperRepository(viewModelScope, getLiveData()) }

    val wallpaperLiveData by lazy { MutableLiveData<ChargingWallpaperBean>() }
    val unlockLiveData by lazy { UnPeekLiveData<AnimationUnLockBean>() }

    fun loadWallpapers(categoryId: Int, pageNum: Int, loadType: Int) {
        repository.requestChargingWallpaperList(categoryId, pageNum, wallpaperLiveData)
        // Set once the request is issued, not when it completes; loadType (0 refresh, 1 load-more)
        // is never passed to the repository.
        this.loadType = loadType
    }
}
