/*
 * Gives each view model one error channel: getLiveData creates a MutableLiveData of ApiException
 * on first call and returns that same object afterwards.
 */
package com.gl.baselibrary.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gl.baselibrary.http.exception.ApiException

/**
 * Base 视图模型
 *
 */
open class BaseViewModel : ViewModel() {
    private val lazyLiveData: Lazy<MutableLiveData<ApiException>> = lazy { MutableLiveData() }

    /**
     * 获取实时数据
     *
     */
    fun getLiveData(): MutableLiveData<ApiException> {
        return lazyLiveData.value
    }
}
