/*
 * Wraps a bound service's binder as IChargeListener through InterfaceLoader and tells the remote
 * side to clear its animation cache; it serves as the map step of ControlServiceHelper's service
 * fetch.
 */
package com.calnotia.chargingshow.base.helper

import android.os.IBinder

import com.jeremyliao.android.service.loader.InterfaceLoader
import com.calnotia.chargingshow.ui.charge.chargeInterface.IChargeListener

object ClearAnimationCacheAction : (IBinder) -> Unit {
    override fun invoke(binder: IBinder) {
        clearRemoteAnimationCache(binder)
    }

    private fun clearRemoteAnimationCache(binder: IBinder) {
        val service = InterfaceLoader.getService(IChargeListener::class.java, binder)
        service.clearAnimationCache()
    }
}
