/*
 * Reacts to the Bluetooth adapter turning off by emptying the manager's shared connection list and
 * disconnecting each entry in turn through the manager.
 */
package evreza.ble

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class BluetoothStateReceiver(private val manager: EvreZaConnectionManager) :
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        // EXTRA_STATE defaults to STATE_ON, so a broadcast with no state extra is not treated as
        // off.
        if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED &&
            intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON) ==
            BluetoothAdapter.STATE_OFF
        ) {
            manager.logger.log { "Bluetooth adapter turned off, terminating all connections" }
            // Each entry is removed under the list lock, and disconnect runs after the lock is
            // released, so the lock is not held while a session tears down. The loop ends once the
            // list is empty.
            while (true) {
                val connection = synchronized(manager.connections) {
                    if (manager.connections.isNotEmpty()) {
                        manager.connections.removeAt(0)
                    } else {
                        null
                    }
                } ?: break

                // Because the entry is already removed, a later removal by the session's own
                // listeners finds nothing and leaves the list unchanged.
                manager.disconnect(connection)
            }
        }
    }
}
