/*
 * Each call returns a new empty HashMap mapping Int keys to lists of AnimationInfoBean.
 */
package com.calnotia.chargingshow.ui.animation.adapter

import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean

object AnimationMapFactory : () -> HashMap<Int, List<AnimationInfoBean>> {
    override fun invoke(): HashMap<Int, List<AnimationInfoBean>> = hashMapOf()
}
