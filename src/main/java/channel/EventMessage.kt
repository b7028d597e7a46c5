package channel

/** A screen showing a channel's event messages, as its retry button sees it: [reload] loads them again. */
interface EventMessage {
    fun reload()
}
