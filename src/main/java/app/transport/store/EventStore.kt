package app.transport.store

/** The event store's row helpers: a transform over a query result and one metadata row of an event. */
interface EventStore {
    fun interface Transform<T, U> {
        fun apply(input: T): U
    }

    /** A name/value metadata pair stored for an event. */
    data class MetadataEntry(val name: String, val value: String)
}
