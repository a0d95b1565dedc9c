/*
 * Each call returns a new, empty mutable list for GLNativeADModel items.
 */
package com.calnotia.chargingshow.ui.animation.adapter

import com.calnotia.chargingshow.ad.admodel.GLNativeADModel

object NativeAdListFactory : () -> MutableList<GLNativeADModel> {
    override fun invoke(): MutableList<GLNativeADModel> = mutableListOf()
}
