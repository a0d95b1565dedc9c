package com.gl.baselibrary.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.RefreshEvent

/**
 * Base 视图模型
 *
 */
open class BaseViewModel : ViewModel() {
    /**
     * Created on the first getLiveData call; every later call returns that same instance.
     */
    private val lazyLiveData: Lazy<MutableLiveData<RefreshEvent>> = lazy { MutableLiveData() }

    /**
     * 获取实时数据
     *
     */
    fun getLiveData(): MutableLiveData<RefreshEvent> {
        return lazyLiveData.value
    }
}
