/*
 * Lazy initializer giving updateBatteryInfo a new UnPeekLiveData of Int values.
 */
package com.calnotia.chargingshow.base.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData

object UpdateBatteryInfoSupplier : () -> UnPeekLiveData<Int> {
    override fun invoke(): UnPeekLiveData<Int> = UnPeekLiveData()
}
