package kr.co.renvavia.sdk.eventbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * App-wide event bus: events published while a screen is registered reach its listen() subscriptions.
 */
object RxEventBus {
    private val bus = PublishSubject.create<Any>().toSerialized()
    private val registered = HashSet<Any>()

    @JvmStatic
    fun register(subscriber: Any) {
        synchronized(registered) { registered.add(subscriber) }
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        synchronized(registered) { registered.remove(subscriber) }
    }

    @JvmStatic
    fun publish(event: Any) {
        if (synchronized(registered) { registered.isNotEmpty() }) bus.onNext(event)
    }

    @JvmStatic
    fun <T> listen(eventType: Class<T>): Observable<T> = bus.ofType(eventType)
}
