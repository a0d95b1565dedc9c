/*
 * Supplies the updateCurrentAnim channel. It builds the channel through UnPeekLiveData.Builder,
 * calling b(true) before create, where most other suppliers call the plain constructor.
 */
package com.calnotia.chargingshow.base.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean

object UpdateCurrentAnimSupplier : () -> UnPeekLiveData<AnimationInfoBean> {
    override fun invoke(): UnPeekLiveData<AnimationInfoBean> {
        val builder = UnPeekLiveData.Builder<AnimationInfoBean>()
        builder.b(true)
        return builder.create()
    }
}
