/*
 * Supplies showSignDialog with a new UnPeekLiveData that carries Boolean values.
 */
package com.calnotia.chargingshow.base.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData

object ShowSignDialogSupplier : () -> UnPeekLiveData<Boolean> {
    override fun invoke(): UnPeekLiveData<Boolean> = UnPeekLiveData()
}
