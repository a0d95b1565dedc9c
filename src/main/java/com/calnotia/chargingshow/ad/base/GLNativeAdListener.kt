/*
 * Callback for a native ad list request that separates a loaded list, an error message and an
 * empty result.
 */
package com.calnotia.chargingshow.ad.base

import com.calnotia.chargingshow.base.bean.glad.GLNativeBean

interface GLNativeAdListener {
    fun onAdListLoadSuccess(ads: List<GLNativeBean.Ad>?)

    fun onAdListLoadError(message: String?)

    fun onAdListIsEmpty()
}
