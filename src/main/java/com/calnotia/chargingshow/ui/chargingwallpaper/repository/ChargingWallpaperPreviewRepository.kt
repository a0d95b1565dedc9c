/*
 * Sends two charging-wallpaper requests through RetrofitClient.API using the inherited launch.
 * Each builds parameters with requestUnlockChargingWallpaperParam from the wallpaper id, then
 * calls the API with the id and params its lambda receives and unwraps the reply with apiResult.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.repository

import androidx.lifecycle.MutableLiveData
import com.gl.baselibrary.http.exception.ApiException
import com.calnotia.chargingshow.base.viewmodel.BaseRepository
import com.calnotia.chargingshow.http.RetrofitClient
import kotlinx.coroutines.CoroutineScope

class ChargingWallpaperPreviewRepository(
    coroutineScope: CoroutineScope,
    errorLiveData: MutableLiveData<ApiException>,
) : BaseRepository(coroutineScope, errorLiveData) {
    fun requestUnlockChargingWallpaper(chargingWallpaperId: String) {
        // The lambda yields only the data field of the unwrapped reply.
        launch({
            requestUnlockChargingWallpaperParam(chargingWallpaperId) },
            { id, params ->
                RetrofitClient.API.requestUnlockChargingWallpaper(id, params)
                    .apiResult().data
            })
    }

    fun userSetupChargingWallpaper(chargingWallpaperId: String) {
        // Yields the whole apiResult, and sets isShowLoading to false where the unlock call keeps
        // the default.
        launch({
            requestUnlockChargingWallpaperParam(chargingWallpaperId) },
            { id, params ->
                RetrofitClient.API.requestChargingWallpaperUserSetup(id, params)
                    .apiResult()
            },
            isShowLoading = false)
    }
}
