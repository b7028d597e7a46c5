package app.ui

import java.util.concurrent.atomic.AtomicBoolean

/** Helpers for flow states. */
object StateHelpers {
    /** A subscription to the flow has come: the state is marked started. */
    @JvmStatic
    fun handle(state: AtomicBoolean) {
        state.set(true)
    }
}
