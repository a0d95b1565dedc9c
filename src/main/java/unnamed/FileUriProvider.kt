/*
 * Abstract contract that turns a path into a Uri, possibly throwing IOException, and can
 * optionally expose a file name and cache file.
 */
package unnamed

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException

abstract class FileUriProvider {
    abstract val context: Context

    open val fileName: String?
        get() = null

    open val cacheFile: File?
        get() = null

    @Throws(IOException::class)
    abstract fun resolveUri(path: String): Uri
}
