package unnamed

import android.os.SystemClock
import androidx.lifecycle.Observer

/**
 * Passes a value on to [observer] unless the previous one came less than [intervalMs] before it,
 * so a double tap acts once.
 */
class DebouncedObserver<T> @JvmOverloads constructor(
    private val observer: Observer<T>,
    private val intervalMs: Long = 500L
) : Observer<T> {
    private var lastTime = 0L

    /** Debounces a function. */
    constructor(onChanged: (T) -> Unit) : this(Observer<T> { onChanged(it) })

    override fun onChanged(value: T) {
        val now = SystemClock.elapsedRealtime()
        if (lastTime != 0L && now - lastTime < intervalMs) return
        lastTime = now
        observer.onChanged(value)
    }
}
