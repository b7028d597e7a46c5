/*
 * Declares callback-based operations on vehicle digital keys: uploading keys, opening a channel,
 * listing, reading, creating, checking and deleting keys, pairing, sending commands and removing a
 * certificate. Results and errors arrive through the passed functions rather than return values;
 * openChannel also returns a GattConnectionManager. The default checkPakActivated wraps
 * fetchKeyValue in a coroutine, so its result depends on how implementations invoke that callback.
 */
package app.evreza.sync

import evreza.ble.GattConnectionManager
import vehicle.VehicleStatus2
import vehicle.key.Brand
import vehicle.key.PhoneAsKeyCommand
import vehicle.key.ConnectionError
import vehicle.key.ConnectionStatus
import vehicle.key.KeyQuery
import vehicle.key.Vehicle2
import vehicle.key.VehicleResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

interface EvreZaService {
    fun uploadKeys(
        keys: List<String>,
        brand: Brand,
        onKeySyncComplete: Function1<VehicleResult, Unit>,
        nfcDialogTimeoutSeconds: Int,
    )

    /**
     * Status and errors come through the callbacks even though the manager is returned at once.
     */
    fun openChannel(
        query: String,
        vehicle: Vehicle2,
        onOpenChannel: Function1<ConnectionStatus, Unit>,
        onHandleMessage: Function1<ConnectionError, Unit>,
    ): GattConnectionManager

    fun fetchKeyIds(
        query: String,
        onSuccess: Function1<List<String>, Unit>,
        onError: Function1<ConnectionError, Unit>,
    )

    /**
     * checkPakActivated suspends until onSuccess runs; a second call throws IllegalStateException
     * from the continuation, and no call leaves that coroutine suspended forever.
     */
    fun fetchKeyValue(keyId: String, onSuccess: Function1<String?, Unit>)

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
        query: KeyQuery?,
        onSuccess: Function1<ConnectionStatus, Unit>,
        onError: Function1<ConnectionError, Unit>,
    )

    fun sendCommand(
        command: PhoneAsKeyCommand,
        keyQuery: KeyQuery?,
        onSuccess: Function1<VehicleStatus2, Unit>,
        onError: Function1<ConnectionError, Unit>,
    )

    /** Deletes this phone's key certificate of the account [gid]. */
    fun removeCertificate(
        gid: String,
        onSuccess: Function1<Unit, Unit>,
        onError: Function1<ConnectionError, Unit>,
    )

    /**
     * Whether this phone holds a key certificate for the account [gid]: its stored certificate id
     * is not empty. A null gid finds none.
     */
    suspend fun checkPakActivated(gid: String?): Boolean = suspendCoroutine { continuation ->
        fetchKeyValue(gid.orEmpty()) { key -> continuation.resume(!key.isNullOrEmpty()) }
    }
}
