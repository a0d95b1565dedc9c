/*
 * Runs animation downloads or built-in unzips through a lazily built ChargeRepository bound to
 * viewModelScope.
 */
package com.calnotia.chargingshow.ui.charge.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gl.baselibrary.base.viewmodel.BaseViewModel
import com.calnotia.chargingshow.ui.charge.repository.ChargeRepository

class ChargeViewModel : BaseViewModel() {
    val repository by lazy { ChargeRepository(viewModelScope, getLiveData()) }
    /**
     * Both start methods hand this same LiveData to the repository, so observers see whichever
     * call posts last.
     */
    val urlLiveData by lazy { MutableLiveData<String>() }

    fun startDownload(url: String, animationId: String) {
        repository.downloadZip(url, animationId, urlLiveData)
    }

    fun startPreview(url: String, animationId: String) {
        repository.unzipBuiltInAnimation(url, animationId, urlLiveData)
    }
}
