package com.calnotia.chargingshow.ui.invite.repository

import androidx.lifecycle.MutableLiveData
import com.gl.baselibrary.ext.toast
import com.gl.baselibrary.http.exception.ApiException
import com.calnotia.chargingshow.base.bean.invite.InviteInfoBean
import com.calnotia.chargingshow.base.bean.invite.InviteInputStatusBean
import com.calnotia.chargingshow.base.bean.user.SignAfterBean
import com.calnotia.chargingshow.base.viewmodel.BaseRepository
import com.calnotia.chargingshow.http.RetrofitClient
import kotlinx.coroutines.CoroutineScope

class InviteValidationRepository(
    coroutineScope: CoroutineScope,
    errorLiveData: MutableLiveData<ApiException>
) : BaseRepository(coroutineScope, errorLiveData) {

    /**
     * 获取邀请信息
     */
    fun getInviteInfo(inviteInfoData: MutableLiveData<InviteInfoBean>) {
        // The reqBody argument is ignored; only headers are sent, and null data is posted as is.
        launch(
            block = { _, headers -> RetrofitClient.API.requestInviteInfo(headers).apiResult().data },
            success = { inviteInfoData.postValue(it) },
        )
    }

    /**
     * 邀请验证
     */
    fun inviteValidation(inviteCode: String, validationData: MutableLiveData<SignAfterBean>) {
        // The first lambda builds the request from the invite code, and its reqBody and headers go to
        // the API call. Any server message is toasted before the data is posted, and that data may
        // be null.
        launch(
            { requestInviteValidation(inviteCode) },
            { reqBody, headers -> RetrofitClient.API.requestInviteValidation(reqBody, headers).apiResult() },
            success = { result ->
                result.message?.let { toast(it) }
                validationData.postValue(result.data)
            },
        )
    }

    fun requestInputStatus(inputStatusData: MutableLiveData<InviteInputStatusBean>) {
        // As in getInviteInfo, only headers are sent and the possibly null data is posted.
        launch(
            block = { _, headers -> RetrofitClient.API.requestInviteInputStatus(headers).apiResult().data },
            success = { inputStatusData.postValue(it) },
        )
    }
}
