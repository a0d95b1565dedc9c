/*
 * Holds a ValidationRepository, built lazily on first use and tied to viewModelScope and the base
 * class LiveData, and exposes a public LiveData of SignAfterBean.
 */
package com.calnotia.chargingshow.ui.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gl.baselibrary.base.viewmodel.BaseViewModel
import com.calnotia.chargingshow.base.bean.user.SignAfterBean
import repository.ValidationRepository

class InviteValidationDialogViewModel : BaseViewModel() {

    private val validationRepository: ValidationRepository by lazy {
        ValidationRepository(viewModelScope, getLiveData())
    }

    val signAfterLiveData: MutableLiveData<SignAfterBean> by lazy { MutableLiveData() }
}
