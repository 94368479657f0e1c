package unnamed

import android.util.Log

/** Debug log of the alerts screen. */
object DebugLogger {
    @JvmStatic
    fun log(message: String) {
        Log.d("DebugLogger", message)
    }

    /** Several values in one line ("a, b, c"). */
    @JvmStatic
    fun log(vararg values: Any?) = log(values.joinToString(", "))

    @JvmStatic
    fun d(message: String) = log(message)
}
