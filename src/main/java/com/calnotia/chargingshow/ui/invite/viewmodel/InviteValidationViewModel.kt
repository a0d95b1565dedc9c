/*
 * Gives the UI three invite operations. Each one forwards to InviteValidationRepository along with
 * the LiveData that the result should be posted to. Observers watch inviteInfoLiveData,
 * signAfterLiveData and inputStatusLiveData for the results.
 */
package com.calnotia.chargingshow.ui.invite.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gl.baselibrary.base.viewmodel.BaseViewModel
import com.calnotia.chargingshow.base.bean.invite.InviteInfoBean
import com.calnotia.chargingshow.base.bean.invite.InviteInputStatusBean
import com.calnotia.chargingshow.base.bean.user.SignAfterBean
import com.calnotia.chargingshow.ui.invite.repository.InviteValidationRepository

class InviteValidationViewModel : BaseViewModel() {
    /**
     * Built on first use and given viewModelScope, which is cancelled when this ViewModel is
     * cleared, plus the base class's getLiveData().
     */
    private val service : InviteValidationRepository by lazy { InviteValidationRepository(viewModelScope,getLiveData())}

    val inviteInfoLiveData : MutableLiveData<InviteInfoBean> by lazy { MutableLiveData() }
    val signAfterLiveData : MutableLiveData<SignAfterBean> by lazy { MutableLiveData() }
    val inputStatusLiveData : MutableLiveData<InviteInputStatusBean> by lazy { MutableLiveData() }


    fun loadInviteInfo(){
        service.getInviteInfo(inviteInfoLiveData)
    }

    /**
     * 提交验证码
     * */
    fun validateInviteCode(inviteCode:String){
        // The code string goes to the repository as is, and the response is meant for
        // signAfterLiveData.
        service.inviteValidation(inviteCode,signAfterLiveData)
    }

    /**
     * 检查当前邀请的状态
     * */
    fun checkInviteStatus(){
        service.requestInputStatus(inputStatusLiveData)
    }
}
