/*
 * Gives every subclass an errorLiveData for publishing ApiException failures to observers.
 */
package com.calnotia.chargingshow.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gl.baselibrary.http.exception.ApiException

open class BaseViewModel : ViewModel() {

    val errorLiveData: MutableLiveData<ApiException> = MutableLiveData<ApiException>()
}
