/*
 * Singleton holding app-wide charge LiveData: two Booleans for connection and charging state, two
 * Unit signals for events and dismissal, each created lazily.
 */
package com.calnotia.chargingshow.ui.charge.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

object ChargeListenerViewModel : ViewModel() {
    val connectedLiveData by lazy { MutableLiveData<Boolean>() }
    val chargingLiveData by lazy { MutableLiveData<Boolean>() }
    val eventLiveData by lazy { MutableLiveData<Unit>() }
    val dismissLiveData by lazy { MutableLiveData<Unit>() }
}
