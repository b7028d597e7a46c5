package listener

/**
 * Something that keeps listeners of type [T], each under a key.
 */
interface ListenerHandle<T> {
    fun addListener(listener: T)

    /**
     * Without [overwrite] a listener already kept under [key] stays.
     */
    fun addKeyedListener(overwrite: Boolean, key: String, listener: T)

    fun getListener(key: String): T?
}
