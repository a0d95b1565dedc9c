/*
 * Supplies updateCustomAnimList with a new UnPeekLiveData carrying AnimationInfoBean values, built
 * by lazy on first read.
 */
package com.calnotia.chargingshow.base.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean

object UpdateCustomAnimListSupplier : () -> UnPeekLiveData<AnimationInfoBean> {
    override fun invoke(): UnPeekLiveData<AnimationInfoBean> = UnPeekLiveData()
}
