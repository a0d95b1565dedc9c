package com.calnotia.chargingshow.http.downloadx

import com.calnotia.chargingshow.http.RetrofitClient
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okhttp3.Request

private val tasks = mutableMapOf<String, DownloadTask>()

private val downloadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/**
 * The task that downloads url into savePath/saveName. Until it is removed, the same url and target
 * give back the same task, so its state can be looked up again.
 */
fun download(url: String, saveName: String, savePath: String): DownloadTask = synchronized(tasks) {
    val key = "$url|${File(savePath, saveName).absolutePath}"
    tasks.getOrPut(key) { DownloadTask(key, url, File(savePath, saveName)) }
}

class DownloadTask internal constructor(private val key: String, val url: String, private val target: File) {

    private val stateFlow = MutableStateFlow<State>(State.None)
    private val progressFlow = MutableStateFlow(Progress())
    private var job: Job? = null
    @Volatile
    private var removed = false

    val state: State get() = stateFlow.value

    fun file(): File? = target

    fun isStarted(): Boolean = state is State.Waiting || state is State.Downloading

    fun isFailed(): Boolean = state is State.Failed

    /**
     * Starts the download, or resumes it after stop(): the bytes already in the file are kept and
     * only the rest is asked for.
     */
    fun start() {
        if (removed || job?.isActive == true) return
        stateFlow.value = State.Waiting
        job = downloadScope.launch {
            try {
                fetch()
                stateFlow.value = State.Succeed
            } catch (e: CancellationException) {
                if (!removed) stateFlow.value = State.Stopped
            } catch (e: Exception) {
                stateFlow.value = State.Failed
            }
        }.also { launched ->
            launched.invokeOnCompletion { cause ->
                if (cause is CancellationException && !removed && job === launched) {
                    stateFlow.compareAndSet(State.Waiting, State.Stopped)
                }
            }
        }
    }

    fun stop() {
        job?.cancel()
    }

    /**
     * Cancels the task and forgets it, so download() makes a new one; deleteFile also removes what
     * was written.
     */
    fun remove(deleteFile: Boolean = true) {
        removed = true
        job?.cancel()
        synchronized(tasks) { if (tasks[key] === this) tasks.remove(key) }
        if (deleteFile) target.delete()
    }

    private fun CoroutineScope.fetch() {
        target.parentFile?.mkdirs()
        val offset = if (target.exists()) target.length() else 0L
        val request = Request.Builder().url(url)
            .apply { if (offset > 0) header("Range", "bytes=$offset-") }
            .build()
        RetrofitClient.CLIENT.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
            val body = response.body ?: throw IllegalStateException("empty body")
            // 206 means the server sends only the rest; otherwise the file starts again.
            val append = offset > 0 && response.code == HttpURLConnection.HTTP_PARTIAL
            var written = if (append) offset else 0L
            val total = if (body.contentLength() >= 0) written + body.contentLength() else 0L
            stateFlow.value = State.Downloading
            progressFlow.value = Progress(written, total)
            body.byteStream().use { input ->
                FileOutputStream(target, append).use { output ->
                    val buffer = ByteArray(8 * 1024)
                    while (true) {
                        ensureActive()
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        written += read
                        progressFlow.value = Progress(written, total)
                    }
                }
            }
            progressFlow.value = Progress(written, if (total > 0) total else written)
        }
    }

    private fun finished(): Boolean = removed || state is State.Succeed || state is State.Failed

    /**
     * The progress every interval ms until the task ends; ensureLast also gives the final value.
     */
    fun progress(interval: Long = 200L, ensureLast: Boolean = true): Flow<Progress> = flow {
        while (!finished()) {
            emit(progressFlow.value)
            delay(interval)
        }
        if (ensureLast) emit(progressFlow.value)
    }

    /**
     * The state every interval ms until the task ends, the final state included.
     */
    fun state(interval: Long = 200L): Flow<State> = flow {
        while (!finished()) {
            emit(stateFlow.value)
            delay(interval)
        }
        emit(stateFlow.value)
    }
}
