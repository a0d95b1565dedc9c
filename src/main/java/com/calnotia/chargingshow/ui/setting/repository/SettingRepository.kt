/*
 * Runs the sign-in and login API calls through the inherited launch helper and posts each result
 * to LiveData supplied by the caller. The two sign calls copy the response's top-level message
 * onto the data bean before posting, so observers find it there. Only getSign and requestLogin
 * pass a handleError; the others pass none. A successful login updates stored user info and then
 * signals resetAuthDevice.
 */
package com.calnotia.chargingshow.ui.setting.repository

import androidx.lifecycle.MutableLiveData
import com.gl.baselibrary.http.exception.ApiException
import com.calnotia.chargingshow.base.bean.user.SignAfterBean
import com.calnotia.chargingshow.base.bean.user.SignStateBean
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.base.helper.UserInfoHelper
import com.calnotia.chargingshow.base.viewmodel.BaseRepository
import com.calnotia.chargingshow.http.RetrofitClient
import kotlinx.coroutines.CoroutineScope

/**
 * The scope and error LiveData go unchanged to BaseRepository, which the launch calls below rely
 * on.
 */
class SettingRepository(coroutineScope: CoroutineScope, errorLiveData: MutableLiveData<ApiException>) :
    BaseRepository(coroutineScope, errorLiveData) {

    /**
     * 每日签到登记
     */
    fun getDailySign(dailySignData: MutableLiveData<SignAfterBean>) {
        // If result.data is null, the safe call skips the message copy and null is posted.
        launch(
            getApiParams = { _, headers -> RetrofitClient.API.requestDailySign(headers).apiResult() },
            handleSuccess = { result ->
                result.data?.message = result.message
                dailySignData.postValue(result.data)
            }
        )
    }

    /**
     * 签到
     */
    fun getSign(signData: MutableLiveData<SignAfterBean>, signErrorData: MutableLiveData<Unit>) {
        // signErrorData carries only Unit, so observers learn that signing failed but not why.
        launch(
            getApiParams = { _, headers -> RetrofitClient.API.requestSign(headers).apiResult() },
            handleSuccess = { result ->
                result.data?.message = result.message
                signData.postValue(result.data)
            },
            handleError = { signErrorData.postValue(Unit) }
        )
    }

    /**
     * 签到信息
     */
    fun getSignState(signStateData: MutableLiveData<SignStateBean>) {
        // Only the data field is posted, so the response message is dropped here.
        launch(
            getApiParams = { _, headers -> RetrofitClient.API.requestSignState(headers).apiResult().data },
            handleSuccess = { bean -> signStateData.postValue(bean) }
        )
    }

    /**
     * 获取用户信息
     */
    fun requestLogin(
        account: String,
        avatar: String,
        name: String,
        accountType: Int,
        gmail: String,
        loginFailData: MutableLiveData<ApiException>
    ) {
        // User info is stored before resetAuthDevice is posted, so anything reacting to that
        // signal sees the new user. Failures pass the ApiException itself to loginFailData.
        launch(
            validationParam = { requestLoginParam(account, avatar, name, accountType, gmail) },
            getApiParams = { acc, params -> RetrofitClient.API.requestLogin(acc, params).apiResult().data },
            handleSuccess = { bean ->
                UserInfoHelper.updateUserInfo(bean?.userInfo)
                SharedHelper.instance.resetAuthDevice.postValue(Unit)
            },
            handleError = { error -> loginFailData.postValue(error) }
        )
    }
}
