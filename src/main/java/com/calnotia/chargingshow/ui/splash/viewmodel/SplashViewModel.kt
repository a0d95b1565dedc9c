package com.calnotia.chargingshow.ui.splash.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.gl.baselibrary.base.viewmodel.BaseViewModel

import com.calnotia.chargingshow.ui.splash.repository.SplashRepository

class SplashViewModel : BaseViewModel() {
    /**
     * Built on viewModelScope, so work started by the repository is cancelled when this ViewModel
     * is cleared.
     */
    private val repository by lazy { SplashRepository(viewModelScope, getLiveData()) }
    val loadingLiveData by lazy { MutableLiveData<Boolean>() }
    val retryLiveData by lazy { MutableLiveData<Unit>() }

    fun loadSplash() {
        // The repository reports the auth result through loadingLiveData and asks for a retry
        // through retryLiveData.
        repository.authDevice(
            type = 1,
            authDone = loadingLiveData,
            retryData = retryLiveData
        )
    }
}
