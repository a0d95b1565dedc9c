package com.calnotia.chargingshow.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.ui.charge.viewmodel.ChargeListenerViewModel
import util.DeviceFeatureChecker
import manager.ChargeStateHandler

class PowerChangedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        when (action) {
            // In compat mode only connectedLiveData is used, and the event is dropped if it has no
            // active observer. Otherwise chargingLiveData gets it when observed, else
            // ChargeStateHandler handles it.
            Intent.ACTION_POWER_CONNECTED -> {
                // 兼容模式下只通知有观察者的 connectedLiveData
                if (DeviceFeatureChecker.isCompatMode()) {
                    if (ChargeListenerViewModel.connectedLiveData.hasActiveObservers()) {
                        ChargeListenerViewModel.connectedLiveData.postValue(true)
                    }
                } else {
                    if (ChargeListenerViewModel.chargingLiveData.hasActiveObservers()) {
                        ChargeListenerViewModel.chargingLiveData.postValue(true)
                    } else {
                        ChargeStateHandler.onPowerStateChanged(App.getInstance(), true)
                    }
                }
            }
            // Same routing as the connected branch, with false.
            Intent.ACTION_POWER_DISCONNECTED -> {
                if (DeviceFeatureChecker.isCompatMode()) {
                    if (ChargeListenerViewModel.connectedLiveData.hasActiveObservers()) {
                        ChargeListenerViewModel.connectedLiveData.postValue(false)
                    }
                } else {
                    if (ChargeListenerViewModel.chargingLiveData.hasActiveObservers()) {
                        ChargeListenerViewModel.chargingLiveData.postValue(false)
                    } else {
                        ChargeStateHandler.onPowerStateChanged(App.getInstance(), false)
                    }
                }
            }
        }
    }
}
