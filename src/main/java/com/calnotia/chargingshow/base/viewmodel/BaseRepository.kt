package com.calnotia.chargingshow.base.viewmodel

import androidx.lifecycle.MutableLiveData

import com.gl.baselibrary.base.application.BaseApplication
import com.gl.baselibrary.ext.toast
import com.gl.baselibrary.http.baseParam.BaseParam
import com.gl.baselibrary.http.exception.ApiException
import com.gl.baselibrary.utils.DeviceUtils
import com.gl.baselibrary.utils.GsonUtils
import com.gl.baselibrary.utils.MD5Utils
import com.gl.baselibrary.utils.SystemUtils
import com.gl.baselibrary.utils.encryp.AESCipher
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.app.App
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
 * @Description 网络请求封装处理
 */
open class BaseRepository(
    @PublishedApi internal val coroutineScope: CoroutineScope,
    @PublishedApi internal val errorLiveData: MutableLiveData<ApiException>? = null
) {

    @PublishedApi
    internal fun getGetRequestAes(): String {
        val packageName = App.instance.packageName
        return EncryptUtil.getRequestAes(packageName, UserDataManager.userId)
    }

    @PublishedApi
    internal fun getHeader(aes: String, reqBody: String?, encryData: String?): MutableMap<String, String> {
        val token = UserDataManager.userToken
        val rct = System.currentTimeMillis()
        // rcs carries the same timestamp that is sent in plain as rct, and is AES-encrypted with
        // Configs.AESKey.
        val rcs = "_${rct}_${App.instance.packageName}"
        val encryRcs = AESCipher.aesEncryptString(rcs, Configs.AESKey)
        // reqID is only added when there is encrypted body data. In launch that means an empty
        // JSON body sends no reqID header.
        val encryRqd = if (reqBody != null && encryData != null) {
            MD5Utils.encrypt32("$encryData###$reqBody")
        } else {
            null
        }

        val headers = mutableMapOf<String, String>()
        headers["token"] = token.toString()
        headers["rct"] = rct.toString()
        headers["rcs"] = encryRcs
        encryRqd?.let { headers["reqID"] = it }
        headers["reqTag"] = EncryptUtil.getReqTag(aes)
        headers["versionType"] = "2"
        headers["reqVersion"] = "2"
        headers["platform"] = "2"
        headers["type"] = "1"

        val appVersionName = SystemUtils.getVersionName(App.instance.applicationContext)
        headers["version"] = appVersionName
        headers["screenHeight"] = DeviceUtils.getScreenHeight().toString()
        headers["screenWidth"] = DeviceUtils.getScreenWidth().toString()
        return headers
    }

    open fun getApiException(e: Throwable): ApiException {
        // Every failure maps to status -100, except an ApiException, which keeps its own status
        // and message.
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

    fun <T> async(block: suspend () -> T): Deferred<T> {
        // The block runs on IO, but cancellation follows coroutineScope.
        return coroutineScope.async { withContext(Dispatchers.IO) { block() } }
    }

    fun <T> launch(
        requestBody: ((RequestParam) -> BaseParam)? = null,
        request: suspend (reqBody: String, headers: MutableMap<String, String>) -> T,
        start: (suspend () -> Unit)? = null,
        success: (suspend (T) -> Unit)? = null,
        error: (suspend (ApiException) -> Unit)? = null,
        isShowErrorMsg: Boolean = true
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            // start finishes on Default before any request work begins.
            start?.let { withContext(Dispatchers.Default) { it.invoke() } }
            flow {
                // One aes value per request feeds both the body key and the reqTag header, so both
                // are derived from the same value.
                val aes = getGetRequestAes()
                val reqParamJson = GsonUtils.toJson(requestBody?.invoke(RequestParam))
                // Only an empty JSON string skips encryption.
                val encryData = if (reqParamJson.isNotEmpty()) {
                    val bodyAes = EncryptUtil.getBodyAes(aes)
                    EncryptUtil.encryptParam(reqParamJson, bodyAes)
                } else null

                // An empty body is sent as "", never null, so the request lambda always gets a
                // string.
                val param = encryData ?: ""
                val headers = getHeader(aes, reqParamJson, encryData)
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
                                // An empty message, such as the one produced for a cancellation,
                                // shows no toast.
                                if (it.isNotEmpty()) it.toast()
                            }
                        }
                    }
                }
            }.collect {
                // success and error run in new coroutines on coroutineScope rather than inside the
                // IO block, so they stop if that scope is cancelled.
                coroutineScope.launch {
                    // A null response is reported as an error with a default ApiException, so
                    // success never receives null.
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
}
