/*
 * Supplies the default animation settings: each call builds a new AnimationConfigBean with its
 * no-argument constructor.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.activity

import com.calnotia.chargingshow.base.bean.animation.AnimationConfigBean

internal object DefaultAnimationConfig : () -> AnimationConfigBean {
    override fun invoke(): AnimationConfigBean {
        return AnimationConfigBean()
    }
}
