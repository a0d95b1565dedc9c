package com.calnotia.chargingshow.service

import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.lifecycle.LifecycleService
import binder.RemoteBinder
import cache.CacheCleaner
import control.ServiceControlListener
import sensor.KeyguardSensorTracker
import tracker.ChargeSessionTracker

/**
 * Registers the tracker and answers binder calls without posting any notification.
 */
class PiKaControlService : LifecycleService() {

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        // In this service clearCache and update perform work, while stop does nothing.
        return RemoteBinder.create(ServiceControlListener::class.java,
            object : ServiceControlListener {
                override fun stop() {

                }

                override fun clearCache() {
                    CacheCleaner.clearCache()
                }

                override fun refresh() {
                    ChargeSessionTracker.register(this@PiKaControlService)
                }

                override fun update() {
                    KeyguardSensorTracker.update()
                }
            })
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate() {
        super.onCreate()
        ChargeSessionTracker.register(this)
    }
}
