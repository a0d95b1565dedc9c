/*
 * Creates a new Unit-valued UnPeekLiveData for ShareViewModel's reloadAllAd property.
 */
package com.calnotia.chargingshow.base.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData

object ReloadAllAdSupplier : () -> UnPeekLiveData<Unit> {
    override fun invoke(): UnPeekLiveData<Unit> = UnPeekLiveData()
}
