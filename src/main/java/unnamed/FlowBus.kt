package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 화면 사이의 이벤트 전달. subscribe 한 쪽은 자기 종류의 이벤트만 받고, unsubscribe 로 모두 끊는다.
 */
object FlowBus {
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 64)
    private val subscriptions = HashMap<Any, MutableList<Job>>()

    fun <T : Any> subscribe(owner: Any, dispatcher: CoroutineDispatcher, type: Class<T>, action: (T) -> Unit) {
        val job = CoroutineScope(dispatcher).launch {
            events.collect { event ->
                if (type.isInstance(event)) action(type.cast(event)!!)
            }
        }
        synchronized(subscriptions) {
            subscriptions.getOrPut(owner) { ArrayList() }.add(job)
        }
    }

    fun unsubscribe(owner: Any) {
        val jobs = synchronized(subscriptions) { subscriptions.remove(owner) }
        jobs?.forEach { it.cancel() }
    }

    fun post(event: Any, delayMillis: Long) {
        CoroutineScope(Dispatchers.Default).launch {
            if (delayMillis > 0) delay(delayMillis)
            events.emit(event)
        }
    }
}
