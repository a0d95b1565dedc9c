package com.calnotia.chargingshow.ui.wallpaper.repository

import androidx.lifecycle.MutableLiveData
import com.gl.baselibrary.http.exception.ApiException
import com.calnotia.chargingshow.base.bean.wallpaper.BaseWallpaperBean
import com.calnotia.chargingshow.base.viewmodel.BaseRepository
import com.calnotia.chargingshow.http.RetrofitClient
import kotlinx.coroutines.CoroutineScope

class WallpaperListRepository(coroutineScope: CoroutineScope, errorLiveData: MutableLiveData<ApiException>) :
    BaseRepository(coroutineScope, errorLiveData) {

    /**
     * wallpaperType picks the endpoint: 1 popular, 2 video, 3 panorama. Any other value makes no
     * API call and gives a null result, which launch reports as an error, not to wallpaperListData.
     */
    fun getWallpaperList(wallpaperType: Int, pageNum: Int, wallpaperListData: MutableLiveData<BaseWallpaperBean<*>>) {
        launch({
            requestAnimListParam(pageNum, 18)
            requestAnimListParam(pageNum, 18)
        }, { url, params ->
            when(wallpaperType) {
                1 -> RetrofitClient.API.requestPopularWallpaper(url, params).apiResult().data
                2 -> RetrofitClient.API.requestVideoWallpaper(url, params).apiResult().data
                3 -> RetrofitClient.API.requestPanoramaWallpaper(url, params).apiResult().data
                else -> null
            }
        }, success = { data ->
            data?.let { wallpaperListData.postValue(it) }
        })
    }
}
