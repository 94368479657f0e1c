package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 화면 사이의 이벤트 전달: 구독자(owner)별로 이벤트 종류와 처리기를 등록하고, 올라온 이벤트를
 * 그 종류(또는 상위 종류)를 구독한 처리기에 각자의 디스패처에서 전달한다.
 */
object EventBus {
    /** Java 호출부와 EventBus.instance / EventBus.shared 로 부르는 곳이 같은 버스를 쓴다 */
    @JvmField
    val instance: EventBus = this

    @JvmField
    val shared: EventBus = this

    private class Subscription(val owner: Any, val eventType: Class<*>, val scope: CoroutineScope, val handler: (Any) -> Unit)

    private val subscriptions = mutableListOf<Subscription>()

    @JvmStatic
    fun <T : Any> subscribe(owner: Any, dispatcher: CoroutineDispatcher, eventType: Class<T>, handler: (T) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val subscription = Subscription(owner, eventType, CoroutineScope(SupervisorJob() + dispatcher), handler as (Any) -> Unit)
        synchronized(subscriptions) { subscriptions.add(subscription) }
    }

    /** owner 가 등록한 처리기를 모두 지우고 대기 중인 전달을 취소한다 */
    @JvmStatic
    fun unsubscribe(owner: Any) {
        val removed = synchronized(subscriptions) {
            val list = subscriptions.filter { it.owner === owner }
            subscriptions.removeAll(list)
            list
        }
        removed.forEach { it.scope.cancel() }
    }

    /** delayMillis 뒤에 이벤트를 전달한다 */
    @JvmStatic
    @JvmOverloads
    fun post(event: Any, delayMillis: Long = 0L) {
        val targets = synchronized(subscriptions) { subscriptions.filter { it.eventType.isInstance(event) } }
        for (subscription in targets) {
            subscription.scope.launch {
                if (delayMillis > 0) delay(delayMillis)
                subscription.handler(event)
            }
        }
    }
}
