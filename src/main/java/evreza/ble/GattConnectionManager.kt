/*
 * Tracks the connection state and callbacks. The listener lists are guarded by the instance lock,
 * while state is volatile so it can be read without locking.
 */
package evreza.ble

import vehicle.key.ConnectionError
import vehicle.key.ConnectionStatus
import vehicle.key.KeyQuery

class GattConnectionManager : KeyQuery {
    @Volatile
    var state: ConnectionState = ConnectionState.Pending
    internal val stateListeners = mutableListOf<(ConnectionStatus) -> Unit>()
    private val errorListeners = mutableListOf<(ConnectionError) -> Unit>()

    fun addListeners(onState: (ConnectionStatus) -> Unit, onError: (ConnectionError) -> Unit) {
        synchronized(this) {
            stateListeners.add(onState)
            errorListeners.add(onError)
        }
    }

    fun notifyError(error: ConnectionError) {
        (synchronized(this) {
            state = ConnectionState.Disconnected(error.toString())
            // Listeners are copied under the lock and called after it is released, so callbacks
            // run unlocked.
            errorListeners.toList()
        }).forEach { it.invoke(error) }
    }
}
