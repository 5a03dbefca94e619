package unnamed

import android.util.Log

/**
 * Log calls under the name some classes use; they follow Logger2's debug flags.
 */
object Logger {

    fun debug(tag: String, msg: String) = Logger2.INSTANCE.debug(tag, msg)

    fun warn(tag: String, msg: String) = Logger2.INSTANCE.warn(tag, msg)

    fun error(tag: String, msg: String) = Logger2.INSTANCE.error(tag, msg)

    @JvmStatic
    fun logError(e: Exception) = Logger2.INSTANCE.error("Logger", Log.getStackTraceString(e))
}
