package com.calnotia.chargingshow.ui.splash.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.gl.baselibrary.base.viewmodel.BaseViewModel

import splash.SplashManager

class SplashViewModel : BaseViewModel() {
    /**
     * Built on viewModelScope, so work started by the manager is cancelled when this ViewModel is
     * cleared.
     */
    private val manager by lazy { SplashManager(viewModelScope, liveData) }
    val loadingLiveData by lazy { MutableLiveData<Boolean>() }
    val dismissLiveData by lazy { MutableLiveData<Unit>() }

    fun loadSplash() {
        // The manager reports progress through loadingLiveData and signals the end of the splash
        // through dismissLiveData.
        manager.load(
            sceneId = 1,
            loading = loadingLiveData,
            dismiss = dismissLiveData
        )
    }
}
