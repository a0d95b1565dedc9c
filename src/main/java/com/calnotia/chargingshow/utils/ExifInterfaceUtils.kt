/*
 * Reads an image file's EXIF orientation and returns its clockwise rotation in degrees, giving 0
 * for a null path, a missing tag or any other value.
 */
package com.calnotia.chargingshow.utils

import androidx.exifinterface.media.ExifInterface

object ExifInterfaceUtils {
    fun getDegrees(path: String?) : Float {
        val exifInterface = path?.let { ExifInterface(it) }
        return when (exifInterface?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
    }

}
