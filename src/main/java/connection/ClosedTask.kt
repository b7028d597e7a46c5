/*
 * Runnable posted to the event executor that calls the current state's close handler:
 * handleClosedWithError for action 0x00, and handleClosed for any other value.
 */
package connection

internal class ClosedTask(private val manager: ConnectionStateMachine,
                          private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            RUNNABLE_HANDLE_CLOSED_WITH_ERROR -> manager.stateRef.get().handleClosedWithError(manager)
            else -> manager.stateRef.get().handleClosed(manager)
        }
    }

    companion object {
        const val RUNNABLE_HANDLE_CLOSED_WITH_ERROR = 0x00
        const val RUNNABLE_HANDLE_CLOSED = 0x01
    }
}
