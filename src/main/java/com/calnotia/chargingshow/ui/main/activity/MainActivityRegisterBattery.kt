/*
 * Stateless singleton callback that takes a service binder, gets an IChargeListener for it through
 * InterfaceLoader, and registers that listener's battery receiver.
 */
package com.calnotia.chargingshow.ui.main.activity

import android.os.IBinder

import com.jeremyliao.android.service.loader.InterfaceLoader
import com.calnotia.chargingshow.ui.charge.chargeInterface.IChargeListener

internal object MainActivityRegisterBattery : (IBinder) -> Unit {

    @Suppress("ktlint:standard:function-naming")
    fun registerBatteryReceiver(binder: IBinder) {
        // The listener is looked up through the binder passed in, so this can run only once that
        // binder exists.
        InterfaceLoader.getService(IChargeListener::class.java, binder).registerBatteryReceiver()
    }

    override fun invoke(p1: IBinder) {
        registerBatteryReceiver(p1)
    }
}
