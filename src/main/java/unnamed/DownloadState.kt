/*
 * Describes a download: Progress after each chunk, then a final Success with the saved Uri, or a
 * Failure.
 */
package unnamed

import android.net.Uri

sealed class DownloadState {
    /**
     * 进度
     */
    class Progress(val bytes: Int, val total: Long, val progress: Float) : DownloadState()

    /**
     * 失败
     */
    class Failure(val error: Throwable) : DownloadState()

    /**
     * 成功
     */
    class Success(val uri: Uri) : DownloadState()
}
