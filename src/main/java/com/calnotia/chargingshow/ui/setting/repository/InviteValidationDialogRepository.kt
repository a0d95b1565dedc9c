/*
 * Sends an invite code to the server through the BaseRepository launch helper. On success it shows
 * any server message as a toast and posts the returned SignAfterBean to the caller's LiveData.
 */
package com.calnotia.chargingshow.ui.setting.repository

import androidx.lifecycle.MutableLiveData
import com.gl.baselibrary.ext.toast
import com.gl.baselibrary.http.exception.ApiException
import com.calnotia.chargingshow.base.bean.user.SignAfterBean
import com.calnotia.chargingshow.base.viewmodel.BaseRepository
import com.calnotia.chargingshow.http.RetrofitClient
import kotlinx.coroutines.CoroutineScope

class InviteValidationDialogRepository(
    coroutineScope: CoroutineScope, errorLiveData: MutableLiveData<ApiException>
) : BaseRepository(coroutineScope, errorLiveData) {
    /**
     * The data is posted even when null, so observers must handle a null value; no error callback
     * is passed here.
     */
    fun inviteValidation(inviteCode: String, validationData: MutableLiveData<SignAfterBean?>) {
        launch(
            paramFun = { requestInviteValidation(inviteCode) },
            request = { key, params ->
                RetrofitClient.API.requestInviteValidation(key, params).apiResult()
            },
            success = {
                it.message?.let { m ->
                    m.toast()
                }
                validationData.postValue(it.data)
            },
        )
    }
}
