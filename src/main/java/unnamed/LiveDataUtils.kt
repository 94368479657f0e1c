package unnamed

import androidx.lifecycle.LiveData

/** LiveData value helpers. */
object LiveDataUtils {
    /** The current value, or [default] while there is none. */
    @JvmStatic
    fun <T> requireValue(liveData: LiveData<T>, default: T): T = liveData.value ?: default

    @JvmName("requireValueOf")
    fun <T> LiveData<T>.requireValue(default: T): T = value ?: default
}
