/*
 * Sends collect, uncollect and download-record requests through BaseRepository.launch, passing one
 * block that builds the request and a second that sends it using the url and params it receives.
 * Collect results go to the caller's LiveData and to toasts, while download records pass no
 * handlers at all.
 */
package com.calnotia.chargingshow.ui.wallpaper.repository

import androidx.lifecycle.MutableLiveData
import com.gl.baselibrary.ext.toast
import com.gl.baselibrary.http.exception.ApiException
import com.calnotia.chargingshow.base.viewmodel.BaseRepository
import com.calnotia.chargingshow.http.RetrofitClient
import kotlinx.coroutines.CoroutineScope

class WallpaperPreviewRepository(
    coroutineScope: CoroutineScope,
    private val errorLiveData: MutableLiveData<ApiException>
) : BaseRepository(coroutineScope, errorLiveData) {

    fun collectWallpaper(
        isCollect: Boolean,
        wallpaperId: String,
        wallpaperType: Int,
        collectData: MutableLiveData<Boolean>
    ) {
        launch({
            // The same isCollect flag picks the request builder here and the endpoint below, so
            // the two branches must stay paired.
            if (isCollect) {
                requestCollectWallpaper(wallpaperId, wallpaperType)
            } else {
                requestCancelCollectWallpaper(wallpaperId, wallpaperType)
            }
        }, { url, params ->
            if (isCollect) {
                RetrofitClient.API.requestWallpaperCollect(url, params).apiResult()
            } else {
                RetrofitClient.API.requestWallpaperCancelCollect(url, params).apiResult()
            }
        }, success = { bean ->
            collectData.postValue(isCollect)
            bean.message?.let { toast(it) }
        }, error = { e ->
            e.errorMessage?.let { toast(it) }
        })
    }

    /**
     * Passes no success or error handler and sets showLoading to false.
     */
    fun downloadRecord(wallpaperId: String, wallpaperType: Int) {
        launch({
            requestCollectWallpaper(wallpaperId, wallpaperType)
        }, { url, params ->
            RetrofitClient.API.requestWallpaperDownLoad(url, params).apiResult()
        }, showLoading = false)
    }
}
