package async

/** Holds the callback of an asynchronous call until it is resolved with the call's value. */
class AsyncCallbackHolder(private val callback: (Any?) -> Unit) {
    fun resolve(value: Any?) {
        callback(value)
    }
}
