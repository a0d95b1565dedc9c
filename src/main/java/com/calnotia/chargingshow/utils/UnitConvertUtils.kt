/*
 * Turns dimension resources into whole pixel values using the application's resources.
 */
package com.calnotia.chargingshow.utils

import com.calnotia.chargingshow.app.App

object UnitConvertUtils {
    /**
     * @description: 获取dp对应的px值
     */
    fun getDpValue(dpResId: Int): Int {
        return App.instance.resources.getDimensionPixelOffset(dpResId)
    }

    /**
     * @description: 获取sp对应的px值
     */
    fun getSpValue(spResId: Int): Int {
        // This makes the same call as getDpValue, so an sp dimension is scaled and then truncated
        // to an int.
        return App.instance.resources.getDimensionPixelOffset(spResId)
    }
}
