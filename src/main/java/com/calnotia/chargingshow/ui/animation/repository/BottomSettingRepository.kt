/*
 * Requests unlocks of charging wallpapers and animations through the API client by passing
 * BaseRepository's launch a block that builds the request parameters, a request lambda that calls
 * the endpoint and unwraps its data, an end lambda that posts the result and, for two calls, an
 * error lambda. Results and signals reach callers only through the LiveData objects they pass in,
 * so the repository keeps no state of its own.
 */
package com.calnotia.chargingshow.ui.animation.repository

import androidx.lifecycle.MutableLiveData
import com.gl.baselibrary.http.exception.ApiException
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.calnotia.chargingshow.base.bean.animation.AnimationUnLockBean
import com.calnotia.chargingshow.base.viewmodel.BaseRepository
import com.calnotia.chargingshow.http.RetrofitClient
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine scope and error LiveData go straight to BaseRepository, whose launch these methods
 * rely on.
 */
class BottomSettingRepository(
    coroutineScope: CoroutineScope,
    errorLiveData: MutableLiveData<ApiException>
) : BaseRepository(coroutineScope, errorLiveData) {

    /**
     * Unlike the other two methods, this one passes no error lambda, so it never posts a separate
     * signal on failure.
     */
    fun requestAdUnlockChargingWallpaper(
        chargingWallpaperId: String,
        unlockData: UnPeekLiveData<AnimationUnLockBean>
    ) {
        launch(block = {
            requestUnlockChargingWallpaperParam(
                chargingWallpaperId
            )
        }, request = { wallpaperId, params ->
            RetrofitClient.API.requestChargingWallpaperAdUnlock(
                wallpaperId,
                params
            ).apiResult().data
        }, end = {
            unlockData.postValue(it)
        })
    }

    fun requestUnlockChargingWallpaper(
        chargingWallpaperId: String,
        unlockData: UnPeekLiveData<AnimationUnLockBean>,
        notEnoughData: UnPeekLiveData<Unit>
    ) {
        launch(block = {
            requestUnlockChargingWallpaperParam(
                chargingWallpaperId
            )
        }, request = { wallpaperId, params ->
            RetrofitClient.API.requestUnlockChargingWallpaper(
                wallpaperId,
                params
            ).apiResult().data
        }, end = {
            unlockData.postValue(it)
        }, error = {
            if (it.status == 0) {
                // Only an error whose status is exactly 0 posts this signal; any other status
                // leaves notEnoughData untouched.
                notEnoughData.postValue(Unit)
            }
        })
    }

    fun unLockAnimation(
        animationId: String,
        type: Int,
        couponData: UnPeekLiveData<Int>,
        notEnoughData: UnPeekLiveData<Unit>
    ) {
        // The end lambda posts couponNum via a safe call, so couponData observers receive null
        // whenever the unwrapped response data is null.
        launch(block = {
            requestUnLockAnim(
                animationId,
                type
            )
        }, request = { id, params ->
            RetrofitClient.API.requestUnLockAnimation(id, params).apiResult().data
        }, end = {
            couponData.postValue(it?.couponNum)
        }, error = {
            if (it.status == 0) {
                notEnoughData.postValue(Unit)
            }
        })
    }


}
