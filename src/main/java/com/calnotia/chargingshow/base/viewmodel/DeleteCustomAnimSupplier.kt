/*
 * Supplies the deleteCustomAnim property with a new UnPeekLiveData that carries AnimationInfoBean
 * values.
 */
package com.calnotia.chargingshow.base.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean

object DeleteCustomAnimSupplier : () -> UnPeekLiveData<AnimationInfoBean> {
    override fun invoke(): UnPeekLiveData<AnimationInfoBean> = UnPeekLiveData()
}
