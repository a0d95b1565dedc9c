package com.calnotia.chargingshow.utils

import android.os.Environment
import android.os.StatFs

object SDCardUtils {

    /**
     * The share of external storage still free, in percent (0 to 100).
     */
    fun getSdUsableSpace(): Float {
        return try {
            val stat = StatFs(Environment.getExternalStorageDirectory().path)
            if (stat.totalBytes <= 0) 0f else stat.availableBytes * 100f / stat.totalBytes
        } catch (e: IllegalArgumentException) {
            0f
        }
    }
}
