/*
 * Builds one OkHttpClient per instance, created lazily on first access to CLIENT. That client has
 * a 10 MiB disk cache, certificate trust taken from Constants.CER_GALLOPWAY, 15-second timeouts
 * and three application interceptors. Requests first pass through the cache-control interceptor,
 * which checks connectivity and, when offline, lets stale cached responses be served. They then
 * pass through the header interceptor, which adds the content type, user agent and language, and
 * finally through the logging interceptor. CLIENT is lazy so it can refer to the interceptor
 * fields declared below it, which are already initialized by the time it is first read.
 */
package com.gl.baselibrary.http.client

import android.content.Context
import android.net.ConnectivityManager

import com.gl.baselibrary.base.application.BaseApplication
import com.gl.baselibrary.config.Constants
import com.gl.baselibrary.utils.HttpsUtils

import java.io.File
import java.io.InputStream
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import okio.Buffer

import unnamed.LoggingInterceptor

open class BaseRetrofitClient {


    //提供okhttpclient
    val CLIENT: OkHttpClient by lazy {
        // The cache lives in the app's cache directory under "response", so the system may clear
        // it when storage runs low.
        val responseCacheDirectory = File(BaseApplication.baseInstance.applicationContext.cacheDir, "response")
        // 10 * 1024 * 1024 = 10,485,760 bytes; the product is computed as Int and only then
        // widened to Long.
        val cache = Cache(responseCacheDirectory, (10 * 1024 * 1024).toLong())
        // The PEM text is streamed from an okio Buffer as the certificate input, so trust comes
        // from this embedded certificate rather than from a file.
        val sslParams = HttpsUtils.getSslSocketFactory(
            arrayOf<InputStream>(Buffer().writeUtf8(Constants.CER_GALLOPWAY).inputStream()), null, null
        )
        OkHttpClient.Builder().apply {
            // Application interceptors run in the order they are added, so the logger sees the
            // headers added by headerInterceptor and the cache control rewritten before it.
            addInterceptor(CACHE_CONTROL_INTERCEPTOR)
            addInterceptor(headerInterceptor)
            addInterceptor(loggingInterceptor)
            sslSocketFactory(sslParams.sslSocketFactory, sslParams.trustManager)
            retryOnConnectionFailure(true)
            readTimeout(15, TimeUnit.SECONDS)
            connectTimeout(15, TimeUnit.SECONDS)
            cache(cache)
        }.build()
    }

    /**
     * Built eagerly at construction, unlike the lazy fields; body logging follows isDebug at that
     * moment.
     */
    private val loggingInterceptor = LoggingInterceptor.Builder()//构建者模式
        .setLogBody(BaseApplication.isDebug) //是否开启日志打印
        .setLogRequests()
        .setRequestTag("Request")
        .setLogResponses()
        .setResponseTag("Response")
        .build()

    /**
     * HeaderInterceptorSupplier is a () -> Interceptor, so its shared instance serves directly as
     * the lazy initializer.
     */
    private val headerInterceptor: Interceptor by lazy(HeaderInterceptorSupplier.instance)

    // 提供 CACHE_CONTROL 拦截器
    private val CACHE_CONTROL_INTERCEPTOR: Interceptor by lazy {
        Interceptor { chain -> applyCacheControl(chain) }
    }

    /**
     * Connectivity is checked twice, before and after proceeding, so the request and response
     * rewrites can disagree if the network changes while the call is in flight.
     */
    private fun applyCacheControl(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val cacheControl = CacheControl.Builder()
            .maxAge(0, TimeUnit.SECONDS)
            .maxStale(365, TimeUnit.DAYS)
            .build()
        // Offline, the request asks for max-age=0 with max-stale of 365 days, so any cached copy
        // up to a year past expiry may be returned.
        if (!isNetworkAvailable()) {
            request = request.newBuilder()
                .cacheControl(cacheControl)
                .build()
        }
        val responseBuilder = chain.proceed(request).newBuilder()
        return if (isNetworkAvailable()) {
            responseBuilder
                .removeHeader("Pragma")
                .header(
                    "Cache-Control", "public" + " , " +
                            "max-age=" + 0
                ).build()
        } else responseBuilder
            .removeHeader("Pragma")
            .header(
                "Cache-Control", "public" + ", only-if-cached" + ", max-stale=" +
                        (4 * 7 * 24 * 60 * 60).toString()
            )
            .build()
    }

    /**
     * 检测网络是否可用
     */
    private fun isNetworkAvailable(): Boolean {
        // A missing ConnectivityManager is treated as offline.
        val connectivity =
            BaseApplication.baseInstance.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return false
        val networkInfo =
            connectivity.activeNetworkInfo
        // True only when an active network exists and reports itself connected.
        return !(networkInfo == null || !networkInfo.isConnected)
    }

}
