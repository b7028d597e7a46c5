/*
 * Runnable for the event executor: RUNNABLE_HANDLE_ERROR runs the current state's handleError, and
 * any other value, RUNNABLE_HANDLE_OPENED included, runs handleReconnectError.
 */
package connection

internal class ErrorTask(
    private val manager: ConnectionStateMachine,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            RUNNABLE_HANDLE_ERROR -> manager.stateRef.get().handleError(manager)
            else -> manager.stateRef.get().handleReconnectError(manager)
        }
    }

    companion object {
        const val RUNNABLE_HANDLE_ERROR = 0x00
        const val RUNNABLE_HANDLE_OPENED = 0x01
    }
}
