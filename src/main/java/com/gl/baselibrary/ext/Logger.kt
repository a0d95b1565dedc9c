/*
 * Provides a top-level logger function whose body runs only when BaseApplication.isDebug is true.
 */
package com.gl.baselibrary.ext

import com.gl.baselibrary.base.application.BaseApplication

fun logger(msg: String) {
    if (BaseApplication.isDebug) {
        BaseApplication.baseInstance.packageName
    }
}
