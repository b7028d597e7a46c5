/*
 * Error handler that clears the service's active subscription and then reports the throwable's
 * localized message to onError as a Bluetooth connection failure.
 */
package app.evreza.sync

import vehicle.key.ConnectionError
import vehicle.key.VehicleResult

internal class ClearConnectionHandler(
    private val onError: (VehicleResult) -> Unit,
    private val storage: PhoneAsKeyService
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        storage.activeSubscription = null
        onError(VehicleResult.Failure(ConnectionError.BluetoothError(error.localizedMessage)))
    }
}
