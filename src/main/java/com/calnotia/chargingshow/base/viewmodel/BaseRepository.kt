/*
 * Wraps network calls for repositories: a launch call turns a RequestParam body builder into JSON,
 * encrypts it, builds headers, runs the caller's request on the IO dispatcher and routes the
 * outcome. The pipeline is a flow that emits one value. getGetRequestAes feeds both the body
 * encryption and getHeader, so one request must use one aes value for both. Failures are mapped by
 * getApiException and go to the error callback, the optional errorLiveData and, when enabled, a
 * toast on the main thread. The other launch overloads adapt their arguments and forward to the
 * main launch.
 */
package com.calnotia.chargingshow.base.viewmodel

import androidx.lifecycle.MutableLiveData

import com.gl.baselibrary.base.application.BaseApplication
import com.gl.baselibrary.ext.toast
import com.gl.baselibrary.http.exception.ApiException
import com.gl.baselibrary.utils.DeviceUtils
import com.gl.baselibrary.utils.GsonUtils
import com.gl.baselibrary.utils.MD5Utils
import com.gl.baselibrary.utils.SystemUtils
import com.gl.baselibrary.utils.encryp.AESCipher
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.bean.ApiResult
import com.calnotia.chargingshow.config.Configs
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.http.param.RequestParam
import com.calnotia.chargingshow.utils.encryp.EncryptUtil

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLHandshakeException

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

import org.json.JSONException

import retrofit2.HttpException

/**
 * Builds a request body; inside the lambda RequestParam is both the receiver and the argument.
 */
typealias RequestBodyBuilder = RequestParam.(RequestParam) -> Any?

/**
 * Sends one request with the encrypted body and the headers.
 */
typealias RequestCall<T> = suspend (reqBody: String, headers: MutableMap<String, String>) -> T

/**
 * @Description 网络请求封装处理
 */
open class BaseRepository(
    private val coroutineScope: CoroutineScope,
    private val errorLiveData: MutableLiveData<ApiException>? = null
) {

    /**
     * Derives the per-request key from the app package name and the current user id. The main
     * launch calls it once per request and passes the result both to the body encryption and to
     * getHeader.
     */
    @PublishedApi
    internal fun getGetRequestAes(): String {
        val packageName = App.instance.packageName
        return EncryptUtil.getRequestAes(packageName, UserDataManager.userId)
    }

    /**
     * Builds the headers for one request. reqID is set only when both the JSON body and its
     * encrypted form exist, so a call without an encrypted body sends no reqID.
     */
    @PublishedApi
    internal fun getHeader(aes: String, reqBody: String?, encryData: String?): MutableMap<String, String> {
        val token = UserDataManager.userToken
        // The same send time in milliseconds is sent plain in rct and, joined with the package
        // name, encrypted in rcs. For example, rct 1000 gives the string _1000_ followed by the
        // package name before encryption.
        val rct = System.currentTimeMillis()
        val rcs = "_${rct}_${App.instance.packageName}"
        val encryRcs = AESCipher.aesEncryptString(rcs, Configs.AESKey)
        val encryRqd = if (reqBody != null && encryData != null) {
            // reqID covers both the encrypted body and the plain JSON, joined with ### in that
            // order.
            MD5Utils.encrypt32("$encryData###$reqBody")
        } else {
            null
        }

        val headers = mutableMapOf<String, String>()
        headers["token"] = token.toString()
        headers["rct"] = rct.toString()
        headers["rcs"] = encryRcs
        encryRqd?.let { headers["reqID"] = it }
        // reqTag comes from the same aes that keyed the body encryption, which keeps the header
        // and the body in step.
        headers["reqTag"] = EncryptUtil.getReqTag(aes)
        headers["versionType"] = "2"
        headers["reqVersion"] = "2"
        headers["platform"] = "2"
        headers["type"] = "1"

        // The version name and screen sizes are read again on every call, not cached.
        val appVersionName = SystemUtils.getVersionName(App.instance.applicationContext)
        headers["version"] = appVersionName
        headers["screenHeight"] = DeviceUtils.getScreenHeight().toString()
        headers["screenWidth"] = DeviceUtils.getScreenWidth().toString()
        return headers
    }

    /**
     * Maps any throwable to an ApiException. Every case gives status -100 except an ApiException,
     * which keeps its own status and message. The method is open so subclasses can remap. A
     * CancellationException gets an empty message, which the toast step in launch skips.
     */
    open fun getApiException(e: Throwable): ApiException {
        return when (e) {
            is UnknownHostException -> ApiException(-100, BaseApplication.baseInstance.getString(R.string.common_network_anomaly))
            is JSONException -> ApiException(-100, BaseApplication.baseInstance.getString(R.string.common_no_data_toast))
            is SocketTimeoutException -> ApiException(-100, BaseApplication.baseInstance.getString(R.string.common_server_busy))
            is ConnectException -> ApiException(-100, BaseApplication.baseInstance.getString(R.string.common_network_anomaly))
            is HttpException -> ApiException(-100, "http code ${e.code()}")
            is ApiException -> ApiException(e.status, e.errorMessage)
            is CancellationException -> ApiException(-100, "")
            is SSLHandshakeException -> ApiException(-100, "SSLHandshakeException")
            else -> ApiException(-100, BaseApplication.baseInstance.getString(R.string.common_unknown_error))
        }
    }

    /**
     * Runs block on the IO dispatcher inside the repository's scope and returns the Deferred.
     * Unlike launch, it adds no encryption, headers or error mapping, so an exception surfaces
     * from await.
     */
    fun <T> async(block: suspend () -> T): Deferred<T> {
        return coroutineScope.async { withContext(Dispatchers.IO) { block() } }
    }

    /**
     * The entry point that all overloads reach. First, start runs on Dispatchers.Default and
     * finishes before the body is built. Then the flow builds, encrypts and sends the request on
     * IO. Finally, success or error is called.
     */
    fun <T> launch(
        requestBody: RequestBodyBuilder? = null,
        request: suspend (reqBody: String, headers: MutableMap<String, String>) -> T,
        start: (suspend () -> Unit)? = null,
        success: (suspend (T) -> Unit)? = null,
        error: (suspend (ApiException) -> Unit)? = null,
        isShowErrorMsg: Boolean = true
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            start?.let { withContext(Dispatchers.Default) { it.invoke() } }
            flow {
                // One aes per call keeps the body key and reqTag in step.
                val aes = getGetRequestAes()
                // RequestParam itself is passed as both receiver and argument of the builder.
                val reqParamJson = GsonUtils.toJson(requestBody?.invoke(RequestParam, RequestParam))
                // Encryption runs only for non-empty JSON. Otherwise encryData is null, the
                // request gets an empty string and getHeader omits reqID.
                val encryData = if (reqParamJson.isNotEmpty()) {
                    val bodyAes = EncryptUtil.getBodyAes(aes)
                    EncryptUtil.encryptParam(reqParamJson, bodyAes)
                } else null

                val param = encryData ?: ""
                val headers = getHeader(aes, reqParamJson, encryData)
                // The flow emits once. Any exception from building, encrypting or the request
                // itself ends it and goes to catch.
                emit(request(param, headers))
            }.catch { ex ->
                coroutineScope.launch {
                    val apiException = getApiException(ex)
                    error?.invoke(apiException)
                    errorLiveData?.postValue(apiException)
                    if (isShowErrorMsg) {
                        apiException.errorMessage?.let {
                            //在主线程中显示错误提示
                            withContext(Dispatchers.Main) {
                                // Empty messages, as for cancellation, show no toast.
                                if (it.isNotEmpty()) it.toast()
                            }
                        }
                    }
                }
            }.collect {
                // A null result counts as failure. The error callback and errorLiveData get a
                // default ApiException, and no toast is shown even when isShowErrorMsg is set.
                coroutineScope.launch {
                    if (it != null) {
                        success?.invoke(it)
                    } else {
                        error?.invoke(ApiException())
                        errorLiveData?.postValue(ApiException())
                    }
                }
            }
        }
    }

    /*
     * The forms below are launch as the repositories call it, under their own argument names.
     * Each runs through the launch above. A form called only with named arguments starts with its
     * flag, so that positional calls resolve to the launch above, requires the arguments that set
     * it apart, and orders its other parameters only to keep its signature apart from the others.
     */

    /**
     * After error, retry runs too when isRetry is set.
     */
    @JvmName("launchWithRetry")
    fun <T> launch(
        isRetry: Boolean = false,
        paramFun: RequestBodyBuilder?,
        request: RequestCall<T>,
        error: (suspend (ApiException) -> Unit)? = null,
        success: (suspend (T) -> Unit)? = null,
        retry: (suspend () -> Unit)? = null,
    ) = launch(requestBody = paramFun, request = request, success = success, error = {
        error?.invoke(it)
        if (isRetry) retry?.invoke()
    })

    /**
     * A call made in the background: with isShowLoading false its failures show no toast.
     */
    @JvmName("launchQuietly")
    fun <T> launch(
        requestBody: RequestBodyBuilder? = null,
        request: RequestCall<T>,
        success: (suspend (T) -> Unit)? = null,
        error: (suspend (ApiException) -> Unit)? = null,
        isShowLoading: Boolean,
    ) = launch(requestBody = requestBody, request = request, success = success, error = error, isShowErrorMsg = isShowLoading)

    /**
     * Has no success or error callback. The outcome reaches callers only through errorLiveData
     * and, when showLoading is set, a failure toast.
     */
    @JvmName("launchInBackground")
    fun <T> launch(
        requestBody: RequestBodyBuilder? = null,
        request: RequestCall<T>,
        showLoading: Boolean,
    ) = launch(requestBody = requestBody, request = request, isShowErrorMsg = showLoading)

    /**
     * isShowLoading maps to isShowErrorMsg and response maps to success. This overload shows no
     * loading state itself.
     */
    @JvmName("launchServer")
    fun <T> launch(
        isShowLoading: Boolean = true,
        requestBlock: RequestBodyBuilder? = null,
        server: RequestCall<T>,
        response: (suspend (T) -> Unit)? = null,
        error: (suspend (ApiException) -> Unit)? = null,
    ) = launch(requestBody = requestBlock, request = server, success = response, error = error, isShowErrorMsg = isShowLoading)

    /**
     * The request gets the encrypted body as its receiver and the headers as its argument.
     */
    @JvmName("launchTask")
    fun <T> launch(
        showLoading: Boolean = true,
        request: suspend String.(headers: MutableMap<String, String>) -> T,
        current: (suspend (T) -> Unit)?,
        fail: (suspend (ApiException) -> Unit)? = null,
    ) = launch(request = { reqBody, headers -> reqBody.request(headers) }, success = current, error = fail,
        isShowErrorMsg = showLoading)

    /**
     * The request returns the whole ApiResult: a failed code is an error, and onSuccess gets its
     * data.
     */
    @JvmName("launchForData")
    fun <T> launch(
        requestBody: RequestBodyBuilder? = null,
        request: suspend String.(headers: MutableMap<String, String>) -> ApiResult<T>?,
        onSuccess: (suspend (T?) -> Unit)? = null,
    ) = launch(requestBody = requestBody, request = { reqBody, headers -> reqBody.request(headers)?.apiResult() },
        success = { onSuccess?.invoke(it?.data) })

    /**
     * validationParam is the body builder and getApiParams the request itself. The names do not
     * change the flow.
     */
    @JvmName("launchHandled")
    fun <T> launch(
        isShowErrorMsg: Boolean = true,
        validationParam: RequestBodyBuilder? = null,
        getApiParams: RequestCall<T>,
        handleError: (suspend (ApiException) -> Unit)? = null,
        handleSuccess: (suspend (T) -> Unit)? = null,
    ) = launch(requestBody = validationParam, request = getApiParams, success = handleSuccess, error = handleError,
        isShowErrorMsg = isShowErrorMsg)

    /**
     * Has no error callback, so failures reach callers only through errorLiveData and the toast.
     * loadResult must be passed, though it may be null.
     */
    @JvmName("launchLoad")
    fun <T> launch(
        isShowError: Boolean = true,
        request: RequestCall<T>,
        requestParam: RequestBodyBuilder? = null,
        loadResult: (suspend (T) -> Unit)?,
    ) = launch(requestBody = requestParam, request = request, success = loadResult, isShowErrorMsg = isShowError)

    /**
     * block here is the body builder and end the success callback. end must be given, though null
     * is allowed.
     */
    @JvmName("launchBlock")
    fun <T> launch(
        isShowErrorMsg: Boolean = true,
        request: RequestCall<T>,
        block: RequestBodyBuilder? = null,
        end: (suspend (T) -> Unit)?,
        error: (suspend (ApiException) -> Unit)? = null,
    ) = launch(requestBody = block, request = request, success = end, error = error, isShowErrorMsg = isShowErrorMsg)

    /**
     * Here block is the request itself; there is no body builder.
     */
    @JvmName("launchBlockCall")
    fun <T> launch(
        isShowErrorMsg: Boolean = true,
        block: RequestCall<T>,
        success: (suspend (T) -> Unit)? = null,
    ) = launch(request = block, success = success, isShowErrorMsg = isShowErrorMsg)

    /**
     * successBlock comes before requestBlock, so the required request is last and must be named.
     * Failures have no callback in this overload.
     */
    @JvmName("launchFetch")
    fun <T> launch(
        isShowErrorMsg: Boolean = true,
        fetchBlock: RequestBodyBuilder? = null,
        successBlock: (suspend (T) -> Unit)? = null,
        requestBlock: RequestCall<T>,
    ) = launch(requestBody = fetchBlock, request = requestBlock, success = successBlock, isShowErrorMsg = isShowErrorMsg)
}
