package com.gl.baselibrary.utils

import java.security.MessageDigest

object MD5Utils {
    /**
     * Lower-case hex MD5 of the UTF-8 text, 32 characters.
     */
    fun encrypt32(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    /**
     * The middle 16 characters of encrypt32.
     */
    fun encrypt16(text: String): String = encrypt32(text).substring(8, 24)
}
