package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * App-wide event channel: a new push message posts true, which the open alerts screen picks up.
 */
object LiveEventHub {
    private val events = MutableLiveData<ConsumableEvent<Boolean>>()

    @JvmStatic
    fun events(): MutableLiveData<ConsumableEvent<Boolean>> = events

    /** Posts from any thread. */
    @JvmStatic
    fun post(value: Boolean) {
        events.postValue(ConsumableEvent(value))
    }
}
