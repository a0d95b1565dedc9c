/*
 * Holds one optional callback for native ad results. Subclasses implement loadNativeAd and pass
 * finished lists to loadNativeAdSuccess, which drops them when no listener is set or after
 * clearListener.
 */
package com.calnotia.chargingshow.ad.base

import com.calnotia.chargingshow.ad.admodel.GLNativeADModel

abstract class BaseNativeAdHelper {

    private var nativeAdSuccessListener: ((nativeList: List<GLNativeADModel>) -> Unit)? = null


    abstract fun loadNativeAd(number: Int, from: Int)

    fun setNativeAdSuccessListener(listener: (nativeList: List<GLNativeADModel>) -> Unit) {
        this.nativeAdSuccessListener = listener
    }

    fun hasListener() = nativeAdSuccessListener != null

    fun clearListener() {
        nativeAdSuccessListener = null
    }


    fun loadNativeAdSuccess(nativeList: List<GLNativeADModel>) {
        nativeAdSuccessListener?.invoke(nativeList)
    }
}
