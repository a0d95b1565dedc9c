package com.calnotia.chargingshow.http.downloadx

/**
 * Bytes written so far and the whole size (0 while the server has not told it).
 */
class Progress(val downloadSize: Long = 0L, val totalSize: Long = 0L) {
    /** From 0 to 100. */
    fun percent(): Double = if (totalSize > 0) downloadSize * 100.0 / totalSize else 0.0
}
