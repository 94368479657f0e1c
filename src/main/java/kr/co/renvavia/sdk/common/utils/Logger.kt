/*
 * Writes Android log messages at a chosen level and writes nothing when Utility.isProd is true.
 * The three overloads differ only in whether the class name is prefixed to the message and whether
 * the fixed RENVAVIA tag or a caller-supplied tag is used.
 */
package kr.co.renvavia.sdk.common.utils

import android.util.Log

object Logger {
    fun log(ls: LogState?, msg: String) {
        if (!debugOn) return
        // A null level writes nothing; the chain checks D, I, W, then E.
        if (LogState.D == ls) Log.d(TAG, msg) else if (LogState.I == ls) Log.i(
            TAG,
            msg
        ) else if (LogState.W == ls) Log.w(TAG, msg) else if (LogState.E == ls) Log.e(
            TAG,
            msg
        )
    }

    fun log(cls: Class<*>, ls: LogState?, msg: String) {
        if (!debugOn) return
        // The message becomes the class's fully qualified name, a space, then msg, so a class
        // com.x.Foo with msg started logs com.x.Foo started.
        if (LogState.D == ls) Log.d(
            TAG,
            cls.name + " " + msg
        ) else if (LogState.I == ls) Log.i(
            TAG,
            cls.name + " " + msg
        ) else if (LogState.W == ls) Log.w(
            TAG,
            cls.name + " " + msg
        ) else if (LogState.E == ls) Log.e(TAG, cls.name + " " + msg)
    }


    /**
     * Same as above, but logs under the caller's tag instead of "RENVAVIA".
     */
    fun log(cls: Class<*>, ls: LogState?, tag: String?, msg: String) {
        if (!debugOn) return
        if (LogState.D == ls) Log.d(
            tag,
            cls.name + " " + msg
        ) else if (LogState.I == ls) Log.i(
            tag,
            cls.name + " " + msg
        ) else if (LogState.W == ls) Log.w(
            tag,
            cls.name + " " + msg
        ) else if (LogState.E == ls) Log.e(tag, cls.name + " " + msg)
    }

    // Logging is enabled only outside production builds
    private var debugOn: Boolean = false
        get() = !Utility.isProd
        set(value) {
            field = value
        }


    enum class LogState {
        D, I, W, E
    }

    private const val TAG = "RENVAVIA"
}
