/*
 * Runs suspend blocks on the IO dispatcher inside a caller-supplied scope. The async method
 * returns a Deferred to the caller. The launch method turns the outcome into callbacks: a non-null
 * value goes to success. Failures are converted by the overridable getApiException, then passed to
 * the error callback, optionally shown as a toast and posted to errorLiveData.
 */
package com.gl.baselibrary.base.repository

import androidx.lifecycle.MutableLiveData
import com.gl.baselibrary.R
import com.gl.baselibrary.base.application.BaseApplication
import com.gl.baselibrary.ext.toast
import com.gl.baselibrary.http.exception.ApiException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import retrofit2.HttpException

open class BaseRepository(private val coroutineScope: CoroutineScope, private val errorLiveData: MutableLiveData<ApiException>? = null) {
    /**
     * Failures here are not converted; they surface when the Deferred is awaited.
     */
    fun <T> async(block: suspend () -> T): Deferred<T> = coroutineScope.async { withContext(Dispatchers.IO) { block() } }

    fun <T> launch(block: suspend () -> T, success: (suspend (T) -> Unit)? = null, error: (suspend (ApiException) -> Unit)? = null, isShowErrorMsg: Boolean = true): Job = coroutineScope.launch {
        // runCatching also catches CancellationException thrown by the block, which
        // getApiException maps to an empty message.
        val result = runCatching {
            withContext(Dispatchers.IO) { block() }
        }
        when {
            result.isSuccess -> {
                val value = result.getOrNull()
                // A null result counts as an error: a default ApiException is posted, and neither
                // success nor error is called and no toast is shown.
                if (value == null) {
                    errorLiveData?.postValue(ApiException())
                } else
                    success?.invoke(value)
            }
            result.isFailure -> {
                // exceptionOrNull is non-null for a failed result, so the early return only
                // satisfies the type.
                val exception = result.exceptionOrNull() ?: return@launch
                val apiException = getApiException(exception)
                error?.invoke(apiException)
                // The toast is skipped for a null or empty message, as with the cancellation case.
                if (isShowErrorMsg) apiException.errorMessage?.run { if (this.isNotEmpty()) toast() }
                errorLiveData?.postValue(apiException)
            }
        }
    }

    /**
     * Each case uses status -100 except ApiException, which keeps its own status and message. For
     * example, an HttpException with code 404 becomes ApiException(-100, "http code 404").
     */
    open fun getApiException(e: Throwable): ApiException {
        return when (e) {
            is UnknownHostException -> {
                ApiException(-100, BaseApplication.baseInstance.getString(R.string.common_network_anomaly))
            }
            is JSONException -> {
                ApiException(-100, BaseApplication.baseInstance.getString(R.string.common_no_data_toast))
            }
            is SocketTimeoutException -> {
                ApiException(-100, BaseApplication.baseInstance.getString(R.string.common_server_busy))
            }
            is ConnectException -> {
                ApiException(-100, BaseApplication.baseInstance.getString(R.string.common_network_anomaly))
            }
            is HttpException -> {
                ApiException(-100, "http code ${e.code()}")
            }
            is ApiException -> {
                ApiException(e.status, e.errorMessage)
            }
            is CancellationException -> {
                ApiException(-100, "")
            }
            is SSLHandshakeException -> {
                ApiException(-100, "SSLHandshakeException")
            }
            else -> {
                ApiException(-100, BaseApplication.baseInstance.getString(R.string.common_unknown_error))
            }
        }
    }
}
