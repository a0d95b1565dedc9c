/*
 * Map step for the foreground-service fetch: it wraps the bound binder as IChargeListener via
 * InterfaceLoader and asks the remote side to stop running in the foreground.
 */
package com.calnotia.chargingshow.base.helper

import android.os.IBinder

import com.jeremyliao.android.service.loader.InterfaceLoader
import com.calnotia.chargingshow.ui.charge.chargeInterface.IChargeListener

object StopForegroundAction : (IBinder) -> Unit {
    override fun invoke(binder: IBinder) {
        stopRemoteForeground(binder)
    }

    private fun stopRemoteForeground(binder: IBinder) {
        val service = InterfaceLoader.getService(IChargeListener::class.java, binder)
        service.stopForeground()
    }
}
