package messaging

/** Messages gathered to be handed on together; flush hands on those gathered so far. */
class MessageBatch(private val sink: (List<Any>) -> Unit) {
    private val pending = ArrayList<Any>()

    fun add(message: Any) {
        synchronized(pending) { pending.add(message) }
    }

    fun flush() {
        val batch = synchronized(pending) { ArrayList(pending).also { pending.clear() } }
        if (batch.isNotEmpty()) sink(batch)
    }
}
