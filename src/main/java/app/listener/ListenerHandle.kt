package app.listener

/**
 * Something that listeners of type [T] subscribe to under a key, marked internal when the SDK
 * itself is the listener.
 */
interface ListenerHandle<T> {
    fun subscribe(isInternal: Boolean, key: String, listener: T)

    fun unsubscribe(key: String): T?
}
