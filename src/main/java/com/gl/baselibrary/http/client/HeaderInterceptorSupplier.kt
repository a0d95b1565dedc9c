/*
 * Supplies the interceptor that stamps common headers onto every outgoing request, in a form that
 * can be passed straight to Kotlin's lazy.
 */
package com.gl.baselibrary.http.client

import com.gl.baselibrary.utils.LanguageUtils

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptorSupplier : () -> Interceptor {
    /**
     * Each invoke creates a new Interceptor that delegates to addRequestHeaders.
     */
    override fun invoke(): Interceptor = Interceptor { chain -> addRequestHeaders(chain) }

    companion object {
        /**
         * Shared supplier used as the lazy initializer in BaseRetrofitClient.
         */
        val instance = HeaderInterceptorSupplier()

        fun addRequestHeaders(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            // addHeader appends Content-Type even if one exists, while header replaces User-Agent
            // and Accept-Language; the language is read fresh on each request.
            val requestBuilder = originalRequest.newBuilder()
                .addHeader("Content-Type", "application/json")
                .header("User-Agent", "Headline")
                .header("Accept-Language", LanguageUtils.getSystemLanguage())
            return chain.proceed(requestBuilder.build())
        }
    }
}
