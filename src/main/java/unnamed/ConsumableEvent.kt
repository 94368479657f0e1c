package unnamed

/**
 * An event value that is handled once: [getContentIfNotHandled] gives it the first time only.
 */
class ConsumableEvent<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}
