package com.calnotia.chargingshow.ui.splash.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.gl.baselibrary.base.viewmodel.BaseViewModel

import com.calnotia.chargingshow.ui.splash.repository.SplashRepository

class SplashViewModel : BaseViewModel() {
    /**
     * Built on viewModelScope, so work started by the manager is cancelled when this ViewModel is
     * cleared.
     */
    private val manager by lazy { SplashRepository(viewModelScope, getLiveData()) }
    val loadingLiveData by lazy { MutableLiveData<Boolean>() }
    val dismissLiveData by lazy { MutableLiveData<Unit>() }

    fun loadSplash() {
        // The manager reports progress through loadingLiveData and signals the end of the splash
        // through dismissLiveData.
        manager.authDevice(
            type = 1,
            authDone = loadingLiveData,
            retryData = dismissLiveData
        )
    }
}
