/*
 * Immutable event value pairing an integer type, default zero, with an optional animation.
 */
package com.calnotia.chargingshow.base.bean.event

import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean

data class UnlockAnimEvent(
    val type: Int = 0,
    val anim: AnimationInfoBean? = null
)
