package com.calnotia.chargingshow.utils.encryp

import android.util.Base64

object Base64Util {

    fun byte2Base64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
