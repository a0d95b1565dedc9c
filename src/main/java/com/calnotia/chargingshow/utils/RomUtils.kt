/*
 * Tells Huawei-family devices apart by brand or manufacturer, lowercased so a value like HUAWEI
 * also matches.
 */
package com.calnotia.chargingshow.utils

import android.os.Build

object RomUtils {

    /**
     * 华为（含荣耀）机型
     */
    fun isHuawei(): Boolean {
        val brand = Build.BRAND.lowercase()
        val manufacturer = Build.MANUFACTURER.lowercase()
        return brand == "huawei" || brand == "honor" || manufacturer == "huawei"
    }
}
