package app.evreza.sync

import evreza.ble.GattConnectionManager
import vehicle.VehicleStatus2
import vehicle.key.Brand
import vehicle.key.Command2
import vehicle.key.ConnectionError
import vehicle.key.ConnectionStatus
import vehicle.key.KeyQuery
import vehicle.key.Vehicle2

/**
 * Results come only through the success and error callbacks, never through return values, except
 * for openChannel.
 */
interface EvreZaService {
    fun uploadKeys(
        keys: List<*>,
        brand: Brand,
        onKeySyncComplete: Function1<*, Unit>,
        nfcDialogTimeoutSeconds: Int,
    )

    /**
     * The returned manager is the caller's handle. Channel opening and incoming messages are
     * reported through the two callbacks.
     */
    fun openChannel(
        query: String,
        vehicle: Vehicle2,
        onOpenChannel: Function1<*, Unit>,
        onHandleMessage: Function1<*, Unit>,
    ): GattConnectionManager

    fun fetchKeyIds(
        query: String,
        onSuccess: Function1<List<String>, Unit>,
        onError: Function1<ConnectionError, Unit>,
    )

    /**
     * There is no error callback here, so a failed fetch never reaches the caller.
     */
    fun fetchKeyValue(keyId: String, onSuccess: Function1<String, Unit>)

    fun createKey(
        query: String,
        keyId: String,
        signature: String,
        onSuccess: Function1<String, Unit>,
        onError: Function1<ConnectionError, Unit>,
    )

    fun checkKey(
        keyId: String,
        onSuccess: Function1<Boolean, Unit>,
        onError: Function1<ConnectionError, Unit>,
    )

    fun deleteKey(
        query: String,
        keyId: String,
        onSuccess: Function1<Unit, Unit>,
        onError: Function1<ConnectionError, Unit>,
    )

    fun pairDevice(
        query: KeyQuery,
        onSuccess: Function1<ConnectionStatus, Unit>,
        onError: Function1<ConnectionError, Unit>,
    )

    fun sendCommand(
        command: Command2,
        query: KeyQuery,
        onSuccess: Function1<VehicleStatus2, Unit>,
        onError: Function1<ConnectionError, Unit>,
    )
}
