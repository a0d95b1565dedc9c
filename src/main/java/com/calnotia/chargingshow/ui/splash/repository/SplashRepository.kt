/*
 * Runs the splash-time device authorization and, when ads are allowed, loads the H5 game ad list.
 * authDevice stores the returned user through UserDataManager before reading
 * UserDataManager.canShowAd, so the ad step depends on the freshly handled auth data. The caller
 * learns the outcome only through LiveData: false or true on authDone, or Unit on retryData.
 */
package com.calnotia.chargingshow.ui.splash.repository

import androidx.lifecycle.MutableLiveData
import com.gl.baselibrary.http.exception.ApiException
import com.gl.baselibrary.utils.GsonUtils
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.base.viewmodel.BaseRepository
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.http.RetrofitClient
import com.calnotia.chargingshow.internalads.openapp.helper.InternalOpenAppHelper
import com.calnotia.chargingshow.widget.webgame.WebGameManager
import kotlinx.coroutines.CoroutineScope

class SplashRepository(
    coroutineScope: CoroutineScope, errorLiveData: MutableLiveData<ApiException>
) : BaseRepository(coroutineScope, errorLiveData) {

    fun authDevice(type: Int, authDone: MutableLiveData<Boolean>, retryData: MutableLiveData<Unit>) {
        launch(
            paramFun = {
                // Debug message for the request parameters; built but not output
                "authDevice ${GsonUtils.toJson(requestParamAuthDeviceParam(type))}"
                requestParamAuthDeviceParam(type)
            },
            request = { key, params ->
                RetrofitClient.API.requestAuthDevice(key, params).apiResult().data
            },
            error = {
                authDone.postValue(false)
            },
            success = {
                // 处理数据
                it?.let { userBean ->
                    UserDataManager.handleAuthDevice(userBean)
                }

                // 处理广告数据
                if (UserDataManager.canShowAd) {
                    // This sits after handleAuthDevice so that canShowAd reflects the new user.
                    // getH5GameAd starts its own launch, so the ad result is not awaited before
                    // authDone is posted.
                    getH5GameAd()
                    InternalOpenAppHelper.onInitAd()
                }

                authDone.postValue(true)
            },
            retry = {
                retryData.postValue(Unit)
            },
            isRetry = true,
        )
    }

    /**
     * Requests banner ads with slot id 6 from the settings-page banner endpoint. The possibly null
     * ad list is handed to both WebGameManager and the shared h5GameAdsList LiveData.
     */
    fun getH5GameAd() {
        launch(
            paramFun = { requestBannerAdId(6) },
            request = { key, params ->
                RetrofitClient.API.requestSettingPageBanner(key, params).apiResult().data
            },
            success = {
                WebGameManager.setData(it?.ads)
                SharedHelper.instance.h5GameAdsList.postValue(it?.ads)
            },
            isRetry = false,
        )

    }
}
