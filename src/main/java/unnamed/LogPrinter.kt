/*
 * Formats OkHttp requests and responses as multi-line text and writes each one to logcat. The
 * builder chooses the tag, which differs for requests and responses, and the priority. The request
 * methods take the Request and read its body themselves. The response methods take values the
 * caller has already pulled out, including the body text. Headers appear only when the builder
 * enables them, and request bodies are re-indented through formatBody.
 */
package unnamed

import android.util.Log
import okio.Buffer
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/**
 * Writes the request and response logs of LoggingInterceptor to logcat, under the builder's
 * request or response tag.
 */
object LogPrinter {

    private const val JSON_INDENT = 3

    fun printRequestWithBody(builder: LoggingInterceptor.Builder, request: Request) {
        val body = request.body?.let { requestBody ->
            val buffer = Buffer()
            // writeTo copies the body into a local buffer so it can be read as UTF-8 text. A
            // request with no body becomes an empty string through orEmpty, and the Body section
            // is then left out.
            requestBody.writeTo(buffer)
            buffer.readUtf8()
        }.orEmpty()
        log(builder, true, buildString {
            append("URL: ").append(request.url).append('\n')
            append("Method: @").append(request.method).append('\n')
            if (builder.getLogHeaders()) append("Headers:\n").append(request.headers.toString())
            if (body.isNotEmpty()) append("Body:\n").append(formatBody(body))
        })
    }

    fun printRequestWithoutBody(builder: LoggingInterceptor.Builder, request: Request) {
        log(builder, true, buildString {
            append("URL: ").append(request.url).append('\n')
            append("Method: @").append(request.method).append('\n')
            if (builder.getLogHeaders()) append("Headers:\n").append(request.headers.toString())
            append("Omitted request body")
        })
    }

    /**
     * Indents JSON objects and arrays; any other text is returned unchanged.
     */
    fun formatBody(msg: String): String {
        // Trimming only affects the check and the parse. Text that is not JSON comes back
        // untrimmed, so " hi " stays " hi ".
        val text = msg.trim()
        return try {
            when {
                text.startsWith("{") -> JSONObject(text).toString(JSON_INDENT)
                text.startsWith("[") -> JSONArray(text).toString(JSON_INDENT)
                else -> msg
            }
        } catch (e: Exception) {
            // Text that starts like JSON but fails to parse, such as "{oops", is logged exactly as
            // given.
            msg
        }
    }

    fun printResponseWithBody(
        builder: LoggingInterceptor.Builder,
        chainMs: Long,
        isSuccessful: Boolean,
        code: Int,
        headers: String,
        bodyString: String,
        segments: List<String>
    ) {
        log(builder, false, buildString {
            // Path segments are joined under a leading slash, so ["api","v1"] prints as /api/v1
            // and an empty list as a lone "/".
            append(segments.joinToString("/", prefix = "/")).append(" - is success: ").append(isSuccessful)
            append(" - Received in: ").append(chainMs).append("ms\n")
            append("Status Code: ").append(code).append('\n')
            if (builder.getLogHeaders()) append("Headers:\n").append(headers)
            append("Body:\n").append(bodyString)
        })
    }

    fun printResponseWithoutBody(
        builder: LoggingInterceptor.Builder,
        chainMs: Long,
        isSuccessful: Boolean,
        code: Int,
        headers: String,
        segments: List<String>
    ) {
        log(builder, false, buildString {
            append(segments.joinToString("/", prefix = "/")).append(" - is success: ").append(isSuccessful)
            append(" - Received in: ").append(chainMs).append("ms\n")
            append("Status Code: ").append(code).append('\n')
            if (builder.getLogHeaders()) append("Headers:\n").append(headers)
            append("Omitted response body")
        })
    }

    private fun log(builder: LoggingInterceptor.Builder, isRequest: Boolean, msg: String) {
        val tag = builder.getTag(isRequest)
        // All messages of one builder go out at its single configured priority; requests and
        // responses differ only in tag.
        when (builder.getLevel()) {
            LoggingInterceptor.Level.ERROR -> Log.e(tag, msg)
            LoggingInterceptor.Level.WARN -> Log.w(tag, msg)
            LoggingInterceptor.Level.INFO -> Log.i(tag, msg)
            LoggingInterceptor.Level.DEBUG -> Log.d(tag, msg)
        }
    }
}
