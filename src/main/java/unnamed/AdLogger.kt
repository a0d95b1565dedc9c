package unnamed

import android.util.Log

/**
 * Debug log for ad and SDK events, under one tag.
 */
object AdLogger {
    fun log(msg: String) {
        Log.d("AdLogger", msg)
    }
}
