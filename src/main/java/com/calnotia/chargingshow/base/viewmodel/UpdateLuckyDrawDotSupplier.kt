/*
 * Lazy initializer giving updateLuckyDrawDot a new UnPeekLiveData that carries DrawDotInfo values.
 */
package com.calnotia.chargingshow.base.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.calnotia.chargingshow.base.bean.user.DrawDotInfo

object UpdateLuckyDrawDotSupplier : () -> UnPeekLiveData<DrawDotInfo> {
    override fun invoke(): UnPeekLiveData<DrawDotInfo> = UnPeekLiveData()
}
