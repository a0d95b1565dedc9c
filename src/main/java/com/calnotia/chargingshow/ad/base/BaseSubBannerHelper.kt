/*
 * Stores four optional callbacks, success and failure for a small and for a big banner, registered
 * through the setters and cleared together by destroy. Success callbacks receive the banner as a
 * ViewGroup that may be null.
 */
package com.calnotia.chargingshow.ad.base

import android.view.ViewGroup

abstract class BaseSubBannerHelper : BaseSubADHelper() {

    var mLoadSmallFailedListener: loadBannerFailed? = null
    var mLoadSmallSuccessListener: loadBannerSuccess? = null
    var mLoadBigFailedListener: loadBannerFailed? = null
    var mLoadBigSuccessListener: loadBannerSuccess? = null

    /**
     * Nulls every listener reference so that no callback is held afterwards. The run blocks only
     * assign when a listener is set, which ends in the same state as assigning null outright.
     */
    fun destroy() {
        mLoadSmallFailedListener?.run { mLoadSmallFailedListener = null }
        mLoadSmallSuccessListener?.run { mLoadSmallSuccessListener = null }
        mLoadBigFailedListener?.run { mLoadBigFailedListener = null }
        mLoadBigSuccessListener?.run { mLoadBigSuccessListener = null }
    }

    fun setLoadBigFailedListener(listener: loadBannerFailed) {
        mLoadBigFailedListener = listener
    }

    fun setLoadBigSuccessListener(listener: loadBannerSuccess) {
        mLoadBigSuccessListener = listener
    }

    fun setLoadSmallFailedListener(listener: loadBannerFailed) {
        mLoadSmallFailedListener = listener
    }

    fun setLoadSmallSuccessListener(listener: loadBannerSuccess) {
        mLoadSmallSuccessListener = listener
    }

    interface loadBannerFailed {
        fun onFail()
    }

    interface loadBannerSuccess {
        fun onSuccess(view: ViewGroup?)
    }
}
