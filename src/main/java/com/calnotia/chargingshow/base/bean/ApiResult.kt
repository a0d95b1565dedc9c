package com.calnotia.chargingshow.base.bean

import com.gl.baselibrary.http.exception.ApiException

/**
 * Defaults give code 0, so an unset result always fails apiResult().
 */
open class ApiResult<T>(val code: Int = 0, val message: String? = null, val data: T? = null) {

    fun apiResult(): ApiResult<T> {
        // Any code other than 1 is treated as a failed call
        if (code != 1) {
            throw ApiException(code, message)
        }
        return this
    }
}
