/*
 * Settings screen model that sends login requests through a SettingRepository scoped to
 * viewModelScope, and exposes LiveData for sign, invite and banner ad outcomes. requestLogin
 * returns nothing. Instead it passes inviteResultLiveData into the repository call as the place
 * for its result.
 */
package com.calnotia.chargingshow.ui.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gl.baselibrary.base.viewmodel.BaseViewModel
import com.calnotia.chargingshow.base.bean.user.SignAfterBean
import com.calnotia.chargingshow.base.bean.user.SignStateBean
import com.calnotia.chargingshow.ui.setting.repository.SettingRepository
import com.gl.baselibrary.http.exception.ApiException

class SettingViewModel : BaseViewModel() {

    /**
     * Lazy, so the repository is created with the base class LiveData only on first access. It is
     * public, so callers can use other repository calls directly.
     */
    val repository: SettingRepository by lazy {
        SettingRepository(viewModelScope, getLiveData())
    }

    private val signStateLiveData by lazy { MutableLiveData<SignStateBean>() }

    private val signAfterLiveData by lazy { MutableLiveData<SignAfterBean>() }

    private val unitLiveData by lazy { MutableLiveData<Unit>() }

    private val signAfterBeanLiveData by lazy { MutableLiveData<SignAfterBean>() }

    /**
     * Carries ApiException values rather than success data, the same as inviteResultLiveData
     * below.
     */
    val signResultLiveData: MutableLiveData<ApiException> by lazy { MutableLiveData() }

    val inviteResultLiveData: MutableLiveData<ApiException> by lazy { MutableLiveData() }

    val bannerAdFail: MutableLiveData<Unit> by lazy { MutableLiveData() }

    /**
     * All five arguments go through unchanged, and inviteResultLiveData is added as the output
     * target for the repository.
     */
    fun requestLogin(account: String, avatar: String, name: String, type: Int, gmail: String) {
        repository.requestLogin(account, avatar, name, type, gmail, inviteResultLiveData)
    }

}
