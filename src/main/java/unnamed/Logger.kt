package unnamed

import android.util.Log

/**
 * Log calls under the name some classes use.
 */
object Logger {

    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    @JvmStatic
    fun logError(e: Exception) {
        Log.e("Logger", Log.getStackTraceString(e))
    }
}
