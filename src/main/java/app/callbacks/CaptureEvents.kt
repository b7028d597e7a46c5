package app.callbacks

/** Signals that a capture session sends to its listener. */
object CaptureEvents {
    /** A signal without data. */
    class Signal

    fun interface Listener {
        fun dispatch(event: Signal)
    }

    /** Hands the session's signals to [delegate]. */
    class ListenerWrapper(@JvmField val delegate: Listener)
}
