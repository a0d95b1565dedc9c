/*
 * Downloads a URL into local storage and reports each step through LiveData. download runs
 * executeDownload through the base repository's launch and posts every emitted status to the
 * caller's LiveData. executeDownload fetches the body through Retrofit and gets a destination from
 * downloadBuildToOutputStream, which asks an IDownloadBuild for it. It then copies the bytes in 8
 * KB chunks and finishes with an error or with a success carrying the saved Uri.
 */
package com.calnotia.chargingshow.http.download

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import com.gl.baselibrary.base.repository.BaseRepository
import com.gl.baselibrary.http.exception.ApiException
import com.calnotia.chargingshow.http.RetrofitClient
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DownloadRepository(
        coroutineScope: CoroutineScope,
        errorLiveData: MutableLiveData<ApiException>
) : BaseRepository(coroutineScope, errorLiveData) {

    /**
     * Pairs the open stream with whichever file or uri it writes to, so the final Uri can be
     * reported.
     */
    class DownloadTarget(
            val stream: OutputStream?,
            val file: File? = null,
            val uri: Uri? = null
    )

    private fun downloadBuildToOutputStream(build: IDownloadBuild, contentType: String, path: String): DownloadTarget {
        val context = build.getContext()
        /**
         * A non-empty path skips getUri entirely, so DownloadBuild's MediaStore row is only
         * created when no path is given.
         */
        val uri = if (path.isNotEmpty()) null else build.getUri(contentType)
        val downloadFile = build.getDownloadFile()
        /**
         * Precedence is an explicit download file first, then the directory path when there is no
         * Uri, then the builder's Uri.
         */
        return if (downloadFile != null) {
            DownloadTarget(stream = FileOutputStream(downloadFile), file = downloadFile)
        } else if (uri == null) {
            val fileName = build.getFileName()
            var finalName = fileName
            if (fileName.isNullOrBlank()) {
                val singleton = MimeTypeMap.getSingleton()
                // Parameters are stripped first, e.g. "text/plain; charset=utf-8" becomes
                // "text/plain", which gives a name like <millis>.txt.
                val extensionFromMimeType = singleton.getExtensionFromMimeType(contentType.substringBefore(';').trim())
                finalName = if (extensionFromMimeType == null) "${System.currentTimeMillis()}" else "${System.currentTimeMillis()}.$extensionFromMimeType"
            }
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
            val targetFile = File(file, finalName!!)
            if (!targetFile.exists()) {
                targetFile.createNewFile()
            }
            DownloadTarget(stream = FileOutputStream(targetFile), file = targetFile)
        } else {
            val stream = context.contentResolver.openOutputStream(uri)
            DownloadTarget(stream = stream, uri = uri)
        }
    }

    private fun executeDownload(url: String, build: IDownloadBuild, path: String): Flow<DownloadStatus> {
        return flow {
            if (url.isEmpty()) {
                emit(DownloadStatus.DownloadError(RuntimeException("下载出错")))
                return@flow
            }
            val responseBody = RetrofitClient.API.executeDownload(url)
            val contentLength = responseBody.contentLength()
            // A missing type becomes the text "null" through Kotlin's nullable toString.
            val contentType = responseBody.contentType().toString()
            val inputStream = responseBody.byteStream()
            val downloadTarget = try {
                downloadBuildToOutputStream(build, contentType, path)
            } catch (e: Exception) {
                // The copy loop's finally is not yet reached, so the body is closed here before
                // the error is reported.
                responseBody.close()
                emit(DownloadStatus.DownloadError(e))
                return@flow
            }
            val outputStream = downloadTarget.stream
            if (outputStream == null) {
                responseBody.close()
                emit(DownloadStatus.DownloadError(RuntimeException("下载出错")))
                return@flow
            }
            val buffer = ByteArray(8192)
            val bufferSize = 8192
            val bis = BufferedInputStream(inputStream, bufferSize)
            var readLength: Int
            var totalLength = 0
            try {
                while ((bis.read(buffer, 0, bufferSize).also { readLength = it }) != -1) {
                    outputStream.write(buffer, 0, readLength)
                    totalLength += readLength
                    // One progress status is emitted per chunk, with bytes so far divided by the
                    // declared length, e.g. 8192 of 32768 gives 0.25.
                    emit(DownloadStatus.DownloadProcess(totalLength.toLong(), contentLength, totalLength.toFloat().div(contentLength)))
                }
            } finally {
                bis.close()
                outputStream.close()
                inputStream.close()
                responseBody.close()
            }
            // MediaStore targets report their content Uri, and file targets report a file Uri.
            val resultUri = downloadTarget.uri ?: Uri.fromFile(downloadTarget.file)
            emit(DownloadStatus.DownloadSuccess(resultUri))
        }.flowOn(Dispatchers.IO)
    }

    fun download(context: Context, url: String, path: String, fileName: String, downloadData: MutableLiveData<DownloadStatus>): Job {
        return launch({
            executeDownload(url, DownloadBuild(context, fileName), path)
                .collect(StatusCollector(downloadData))
        })
    }

    /**
     * postValue works from any thread, but values posted faster than the main thread handles them
     * are coalesced, so observers may skip some progress steps while still seeing the last status.
     */
    private class StatusCollector(private val liveData: MutableLiveData<DownloadStatus>) : FlowCollector<DownloadStatus> {
        override suspend fun emit(value: DownloadStatus) {
            postStatus(value)
        }

        suspend fun postStatus(status: DownloadStatus) {
            liveData.postValue(status)
        }
    }
}
