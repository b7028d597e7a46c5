/*
 * Reports any throwable to the connection manager as a storage error carrying its localized
 * message.
 */
package app.evreza.sync

import evreza.ble.GattConnectionManager
import vehicle.key.ConnectionError

internal class ErrorToStateHandler(private val callback: GattConnectionManager) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback.notifyError(ConnectionError.StorageError(error.localizedMessage))
    }
}
