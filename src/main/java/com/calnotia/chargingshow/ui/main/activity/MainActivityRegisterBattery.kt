package com.calnotia.chargingshow.ui.main.activity

import android.os.IBinder

import com.jeremyliao.android.service.loader.InterfaceLoader
import com.calnotia.chargingshow.ui.charge.chargeInterface.IChargeListener

/**
 * Holds no state, so one shared instance serves every binder it is given.
 */
internal object MainActivityRegisterBattery : (IBinder) -> Unit {

    @Suppress("ktlint:standard:function-naming")
    fun registerBatteryReceiver2(it: IBinder) {
        InterfaceLoader.getService(IChargeListener::class.java, it).registerBatteryReceiver()
    }

    override fun invoke(p1: IBinder) {
        registerBatteryReceiver2(p1)
    }
}
