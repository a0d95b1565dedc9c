/*
 * Results a download flow emits: failure with its cause, progress as bytes and fraction, or
 * success with the saved Uri.
 */
package com.calnotia.chargingshow.http.download

import android.net.Uri

sealed class DownloadStatus {
    class DownloadError(val t: Throwable) : DownloadStatus()
    class DownloadProcess(val currentLength: Long, val length: Long, val process: Float) : DownloadStatus()
    class DownloadSuccess(val uri: Uri) : DownloadStatus()
}
