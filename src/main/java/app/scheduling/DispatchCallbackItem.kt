package app.scheduling

/** A callback queued for dispatch; items run in the order of their [sequence]. */
class DispatchCallbackItem(val sequence: Long, private val callback: Runnable) : Runnable {
    override fun run() = callback.run()
}
