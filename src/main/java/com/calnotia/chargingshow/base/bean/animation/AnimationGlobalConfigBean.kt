/*
 * Wraps an optional global config, which is null by default.
 */
package com.calnotia.chargingshow.base.bean.animation

data class AnimationGlobalConfigBean(
    val config: GlobalConfig? = null
)
