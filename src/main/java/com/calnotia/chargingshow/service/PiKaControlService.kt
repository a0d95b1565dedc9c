/*
 * Runs a lifecycle-aware service that registers the battery and power receivers when created and
 * gives bound clients an IChargeListener proxy through RemoteBinder. It posts no notification and
 * holds no fields, so its work happens through the binder calls and the receivers registered by
 * ControlServiceHelper.
 */
package com.calnotia.chargingshow.service

import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.lifecycle.LifecycleService
import binder.RemoteBinder
import com.calnotia.chargingshow.base.helper.ControlServiceHelper
import com.calnotia.chargingshow.ui.charge.ChargeCallback
import com.calnotia.chargingshow.ui.charge.chargeInterface.IChargeListener
import com.calnotia.chargingshow.ui.charge.json.clearCache

class PiKaControlService : LifecycleService() {

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onBind(intent: Intent): IBinder {
        // super.onBind lets LifecycleService record the bind; its result is replaced by the proxy.
        super.onBind(intent)
        // In this service clearAnimationCache and updateWallpaper perform work, while stopForeground does nothing.
        return RemoteBinder.create(IChargeListener::class.java,
            object : IChargeListener {
                override fun stopForeground() {

                }

                override fun clearAnimationCache() {
                    // Uses the same clearCache function that ForegroundService calls for
                    // CLEAR_CACHE.
                    clearCache()
                }

                override fun registerBatteryReceiver() {
                    // Repeats the registration already done in onCreate.
                    registerReceivers()
                }

                override fun updateWallpaper() {
                    // Passes the request on through ChargeCallback.
                    ChargeCallback.notifyUpdateWallpaper()
                }

                // The animation is started by the power receiver, not through this binder.
                override fun showAnimation(level: Int) {
                }
            })
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate() {
        super.onCreate()
        // Receivers are registered on creation, before any client binds.
        registerReceivers()
    }

    private fun registerReceivers() {
        ControlServiceHelper.registerBatteryReceiver()
        ControlServiceHelper.registerPowerReceiver(this)
    }
}
