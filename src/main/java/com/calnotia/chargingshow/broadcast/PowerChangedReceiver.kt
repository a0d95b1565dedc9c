/*
 * Turns power-connected and power-disconnected broadcasts into a true or false charging signal. It
 * routes that signal according to PermissionUtils.isChargingWallpaperService(). The two branches
 * differ only in the boolean, so any routing change in one must be mirrored in the other.
 */
package com.calnotia.chargingshow.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.ui.charge.viewmodel.ChargeListenerViewModel
import com.calnotia.chargingshow.base.helper.ControlServiceHelper
import com.calnotia.chargingshow.utils.PermissionUtils

class PowerChangedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        when (action) {
            // In compat mode only connectedLiveData is used, and the event is dropped if it has no
            // active observer. Otherwise chargingLiveData gets it when observed, else
            // ControlServiceHelper handles it.
            Intent.ACTION_POWER_CONNECTED -> {
                // 兼容模式下只通知有观察者的 connectedLiveData
                if (PermissionUtils.isChargingWallpaperService()) {
                    // LiveData keeps its last value and replays it to later observers, so this
                    // check stops a connect event from being delivered long after it happened.
                    if (ChargeListenerViewModel.connectedLiveData.hasActiveObservers()) {
                        ChargeListenerViewModel.connectedLiveData.postValue(true)
                    }
                } else {
                    if (ChargeListenerViewModel.chargingLiveData.hasActiveObservers()) {
                        ChargeListenerViewModel.chargingLiveData.postValue(true)
                    } else {
                        // The fallback is given App.instance rather than the receiver's context.
                        ControlServiceHelper.chargingCallBack(App.instance, true)
                    }
                }
            }
            // Mirrors the connected case, signalling false on each path.
            Intent.ACTION_POWER_DISCONNECTED -> {
                if (PermissionUtils.isChargingWallpaperService()) {
                    if (ChargeListenerViewModel.connectedLiveData.hasActiveObservers()) {
                        // As with connect, nothing is posted when no observer is active, so the
                        // event is lost.
                        ChargeListenerViewModel.connectedLiveData.postValue(false)
                    }
                } else {
                    if (ChargeListenerViewModel.chargingLiveData.hasActiveObservers()) {
                        ChargeListenerViewModel.chargingLiveData.postValue(false)
                    } else {
                        // Reached only outside compat mode when no chargingLiveData observer is
                        // active.
                        ControlServiceHelper.chargingCallBack(App.instance, false)
                    }
                }
            }
        }
    }
}
