/*
 * Loads one page of the user's collected wallpapers of a given kind and posts it to a LiveData
 * that the caller supplies. It hands BaseRepository.launch three blocks: one builds the request
 * parameters, one picks the collect-list endpoint by type and unwraps its data, and one posts the
 * result. Errors go to the errorLiveData passed to the base class.
 */
package com.calnotia.chargingshow.ui.wallpaper.repository

import androidx.lifecycle.MutableLiveData
import com.gl.baselibrary.http.exception.ApiException
import com.calnotia.chargingshow.base.bean.wallpaper.BaseWallpaperBean
import com.calnotia.chargingshow.base.viewmodel.BaseRepository
import com.calnotia.chargingshow.http.RetrofitClient
import kotlinx.coroutines.CoroutineScope

class WallpaperCollectRepository(
    coroutineScope: CoroutineScope,
    errorLiveData: MutableLiveData<ApiException>
) : BaseRepository(coroutineScope, errorLiveData) {

    /**
     * wallpaperType selects the endpoint: 1, 2 and 3 map to the three collect-list requests below,
     * and any other value yields a null result.
     */
    fun getCollectList(
        wallpaperType: Int, // 1 - hd ，2 - vd , 3 - pa
        pageNum: Int,
        collectListData: MutableLiveData<BaseWallpaperBean<*>>
    ) {
        launch(
            fetchBlock = {
                requestWallpaperCollectParam(
                    wallpaperType,
                    pageNum
                )
            },
            requestBlock = { url, header ->
                val api = RetrofitClient.API
                return@launch when (wallpaperType) {
                    // Each branch casts the unwrapped data to the nullable BaseWallpaperBean<*>?,
                    // so a null body stays null instead of failing the cast.
                    1 -> api.requestWallpaperHdCollectList(url, header)
                        .apiResult().data as BaseWallpaperBean<*>?

                    2 -> api.requestWallpaperVideoCollectList(url, header)
                        .apiResult().data as BaseWallpaperBean<*>?

                    3 -> api.requestWallpaperPanoramaCollectList(url, header)
                        .apiResult().data as BaseWallpaperBean<*>?

                    else -> null
                }
            },
            successBlock = {
                collectListData.postValue(it)
            }
        )
    }
}
