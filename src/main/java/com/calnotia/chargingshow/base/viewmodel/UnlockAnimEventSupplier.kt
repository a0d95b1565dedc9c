/*
 * Supplies unlockAnimEvent with a new UnPeekLiveData carrying UnlockAnimEvent objects, created
 * once by lazy on first access.
 */
package com.calnotia.chargingshow.base.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.calnotia.chargingshow.base.bean.event.UnlockAnimEvent

object UnlockAnimEventSupplier : () -> UnPeekLiveData<UnlockAnimEvent> {
    override fun invoke(): UnPeekLiveData<UnlockAnimEvent> = UnPeekLiveData()
}
