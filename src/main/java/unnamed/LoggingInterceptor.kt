/*
 * OkHttp interceptor that first puts configured headers onto each request, then, if body logging
 * is on, logs the request and response through LogPrinter. Builder holds all the settings and is
 * kept as config. The interceptor reads config on every call, except the body flag, which is
 * copied once when the interceptor is built.
 */
package unnamed

import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class LoggingInterceptor private constructor(private val config: Builder) : Interceptor {

    /**
     * Read once at construction, so calling setLogBody on the Builder later has no effect on this
     * interceptor.
     */
    private val enabled = config.isLogBody()
    private val charset = Charset.forName("UTF-8")

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // buildHeaders() builds a new Headers from the builder on each call; when none are
        // configured, the request passes through unchanged.
        if (config.buildHeaders().size > 0) {
            val originalHeaders = request.headers
            val headerNames: Set<String> = originalHeaders.names()
            val builder: Request.Builder = request.newBuilder()
            // Configured headers are set first and the request's own headers are then appended. A
            // name present in both ends up with both values. Headers.get returns only the last
            // value for a name, so a request header that had several values keeps just one.
            builder.headers(config.buildHeaders())
            for (headerName in headerNames) {
                val headerValue = originalHeaders[headerName]
                if (headerValue != null) builder.addHeader(headerName, headerValue)
            }
            request = builder.build()
        }

        // With body logging off, the header injection above still happens but nothing is logged.
        if (!enabled) {
            return chain.proceed(request)
        }

        val subtype = request.body?.contentType()?.subtype

        // print request
        if (config.isLogRequests()) {
            // GET requests always take the with-body printer, whatever their content type; other
            // methods print their body only for a readable subtype.
            if ("GET" == request.method) {
                LogPrinter.printRequestWithBody(config, request)
            } else {
                if (isReadableContentType(subtype)) {
                    LogPrinter.printRequestWithBody(config, request)
                } else {
                    LogPrinter.printRequestWithoutBody(config, request)
                }
            }
        }

        val startNs = System.nanoTime()
        val response = chain.proceed(request)

        // print response
        if (config.isLogResponses()) {
            val pathSegments = request.url.pathSegments

            // Measured from just before proceed until it returns, so it covers the wait for the
            // response headers, not the reading of the body.
            val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
            val headers = response.headers.toString()
            val statusCode = response.code
            val isSuccessful = response.isSuccessful
            val responseBody = response.body

            if (isReadableContentType(responseBody?.contentType()?.subtype)) {
                // A readable content type with a null body prints nothing at all.
                if (responseBody != null) {
                    val source = responseBody.source()
                    // Buffers the whole response body in memory. Reading a clone of the buffer
                    // leaves the original bytes in place, so the caller can still consume the
                    // body.
                    source.request(Long.MAX_VALUE)
                    val body = LogPrinter.formatBody(source.buffer.clone().readString(charset))

                    LogPrinter.printResponseWithBody(
                        config, tookMs, isSuccessful, statusCode, headers, body, pathSegments
                    )
                }
            } else {
                LogPrinter.printResponseWithoutBody(
                    config, tookMs, isSuccessful, statusCode, headers, pathSegments
                )
            }
        }

        return response
    }

    /**
     * Substring match on the media subtype: "vnd.api+json" and "xhtml+xml" count as readable,
     * while a null subtype does not.
     */
    private fun isReadableContentType(subtype: String?): Boolean {
        return subtype != null && (subtype.contains("json")
                || subtype.contains("xml")
                || subtype.contains("plain")
                || subtype.contains("html"))
    }

    /**
     * Mutable settings object. It is kept by reference as config, not copied, so later changes to
     * headers or flags are seen by the interceptor.
     */
    class Builder {
        private var tag = "SAF_Logging_Interceptor"
        private var logBody = false
        private val headerBuilder: Headers.Builder = Headers.Builder()

        private var logHeaders = true
        fun getLogHeaders(): Boolean {
            return logHeaders
        }

        fun buildHeaders(): Headers {
            return headerBuilder.build()
        }

        private var logResponseBody = false
        fun isLogResponseBody(): Boolean {
            return logResponseBody
        }

        private var level: Level = Level.INFO
        fun getLevel(): Level {
            return level
        }

        private var logRequests = false
        fun isLogRequests(): Boolean {
            return logRequests
        }

        private var logResponses = false
        fun isLogResponses(): Boolean {
            return logResponses
        }

        private var requestTag: String? = null
        private var responseTag: String? = null

        fun setLogBody(logBody: Boolean): Builder {
            this.logBody = logBody
            return this
        }

        /**
         * Flag setters without an argument can only turn the option on.
         */
        fun setLogRequests(): Builder {
            logRequests = true
            return this
        }

        fun setRequestTag(tag: String): Builder {
            requestTag = tag
            return this
        }

        fun setLogResponses(): Builder {
            logResponses = true
            return this
        }

        fun setResponseTag(tag: String): Builder {
            responseTag = tag
            return this
        }

        /**
         * A null or blank request or response tag falls back to the default tag.
         */
        fun getTag(request: Boolean): String {
            if (request) {
                return if (requestTag.isNullOrBlank()) {
                    tag
                } else requestTag!!
            }
            return if (responseTag.isNullOrBlank()) {
                tag
            } else responseTag!!
        }

        fun isLogBody(): Boolean = logBody
        fun build(): LoggingInterceptor {
            return LoggingInterceptor(this)
        }
    }

    enum class Level {
        ERROR, WARN, INFO, DEBUG
    }
}
