/*
 * Downloads a URL into local storage and reports progress as a stream of DownloadState values.
 * download runs executeDownload inside launchRequest and posts each emitted state to the caller's
 * LiveData. executeDownload fetches the body through ApiClient and asks openOutputTarget where to
 * write. It then copies the bytes in 8192-byte chunks, emitting Progress after each, closes the
 * streams and ends with Success or Failure. Network and file work run on Dispatchers.IO through
 * flowOn.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DownloadRepository(
    coroutineScope: CoroutineScope,
    errorLiveData: MutableLiveData<ErrorInfo>
) : BaseRepository(coroutineScope, errorLiveData) {

    /**
     * 下载文件
     * @param context Context
     * @param url String
     * @param path String
     * @param downloadData MutableLiveData<DownloadState>
     */
    fun download(
        context: Context,
        url: String,
        path: String,
        fileName: String,
        downloadData: MutableLiveData<DownloadState>
    ) = launchRequest {
        // postValue hands each state to the main thread, and only the latest of several quick
        // posts is delivered, so observers may skip Progress steps.
        executeDownload(url, FileUriProvider(context, fileName), path).collect {
            downloadData.postValue(it)
        }
    }

    /**
     * Each target built below sets either file or uri, never both; Success prefers uri and
     * otherwise wraps file.
     */
    class DownloadTarget(val stream: OutputStream?, val file: File? = null, val uri: Uri? = null)

    private fun openOutputTarget(
        provider: FileUriProvider,
        mimeType: String,
        path: String
    ): DownloadTarget {
        val context = provider.context
        /**
         * A content Uri is only sought when no directory path is given.
         */
        val uri = if (path.isEmpty()) provider.resolveUri(mimeType) else null

        val cacheFile = provider.getCacheFile()
        /**
         * Precedence: the provider's cache file wins, then the content Uri, then a file inside
         * path.
         */
        return if (cacheFile != null) {
            DownloadTarget(FileOutputStream(cacheFile), cacheFile, null)
        } else if (uri != null) {
            DownloadTarget(context.contentResolver.openOutputStream(uri), null, uri)
        } else {
            var fileName = provider.fileName
            if (fileName.isNullOrBlank()) {
                val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                // For example, a MIME type of video/mp4 gives the current millisecond time
                // followed by .mp4.
                fileName = "${System.currentTimeMillis()}.${ext}"
            }
            val downloadDir = File(path)
            if (!downloadDir.exists()) {
                // mkdir creates only the last directory level; if a parent is missing,
                // createNewFile below throws.
                downloadDir.mkdir()
            }
            val tempFile = File(downloadDir, fileName)
            if (!tempFile.exists()) {
                tempFile.createNewFile()
            }
            DownloadTarget(FileOutputStream(tempFile), tempFile, null)
        }
    }

    private fun executeDownload(
        url: String,
        provider: FileUriProvider,
        path: String
    ): Flow<DownloadState> = flow {
        if (url.isEmpty()) {
            emit(DownloadState.Failure(RuntimeException("下载出错")))
        } else {
            val response = ApiClient.instance.animationApi().downloadAnimation(url)
            val maximum = response.contentLength()
            val mimeType = "${response.contentType()}"
            val inputStream: InputStream = response.byteStream()

            // get output stream
            val target: DownloadTarget
            try {
                target = openOutputTarget(provider, mimeType, path)
            } catch (e: Exception) {
                // The copy loop and its finally block are never reached on this path, so the
                // response stream is closed here.
                inputStream.close()
                emit(DownloadState.Failure(e))
                return@flow
            }

            val outputStream: OutputStream? = target.stream
            if (outputStream == null) {
                emit(DownloadState.Failure(RuntimeException("下载出错")))
            } else {
                val data = ByteArray(8192)
                var total = 0
                var count: Int
                val bufferedStream = BufferedInputStream(inputStream, 8192)
                try {
                    while (bufferedStream.read(data, 0, 8192).also { count = it } != -1) {
                        outputStream.write(data, 0, count)
                        total += count

                        // Fraction done is total over content length, e.g. 8192 of 16384 bytes
                        // gives 0.5; a length of 0 gives Infinity.
                        emit(DownloadState.Progress(total, maximum, total / maximum.toFloat()))
                    }
                } finally {
                    // close stream
                    bufferedStream.close()
                    // These closes run even when a read or write throws, and that exception then
                    // leaves the flow without a Failure state.
                    outputStream.close()
                    inputStream.close()
                }
                if (target.uri != null) {
                    emit(DownloadState.Success(target.uri!!))
                } else {
                    emit(DownloadState.Success(Uri.fromFile(target.file)))
                }
            }
        }
    }.flowOn(Dispatchers.IO)
}
