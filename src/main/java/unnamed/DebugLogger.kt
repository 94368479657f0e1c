package unnamed

import android.util.Log

/** Debug log of the alerts screen. */
object DebugLogger {
    @JvmStatic
    fun log(message: String) {
        Log.d("DebugLogger", message)
    }
}
