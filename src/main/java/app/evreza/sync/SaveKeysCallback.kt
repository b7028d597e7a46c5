/*
 * Stores fetched keys for the user through refreshActiveKeys and then signals onSuccess; any
 * throwable raised on the way becomes a storage error for onError.
 */
package app.evreza.sync

import vehicle.key.ConnectionError
import vehicle.key.VehicleMessage

internal class SaveKeysCallback(
    private val storage: PhoneAsKeyService,
    private val userId: String,
    private val onSuccess: (Unit) -> Unit,
    private val onError: (ConnectionError) -> Unit
) : (List<VehicleMessage>) -> Unit {
    override fun invoke(keys: List<VehicleMessage>) {
        try {
            PhoneAsKeyService.refreshActiveKeys(userId, keys, storage)
            // onSuccess is inside the try block, so an exception thrown by onSuccess itself is
            // also reported through onError.
            onSuccess(Unit)
        } catch (e: Throwable) {
            val error = "Failed to save digital keys: $e"
            onError(ConnectionError.StorageError(error))
        }
    }
}
