/*
 * Adapts a callback-based phone-as-key API and a Bluetooth connection manager, both looked up
 * through Koin, to the suspend functions and flows of the digital key contract. Each one-shot call
 * is turned into a suspend call with suspendCoroutine inside an ApiResult timeout wrapper. Some
 * callbacks also start follow-up coroutine classes that are given this instance. Three
 * MutableStateFlows hold the connection state, the last known vehicle status and whether a key is
 * activated, and they are exposed as read-only flows. The connection flow turns each connection
 * event, together with the master key booking status, into either a sent state or a retry.
 */
package evreza

import androidx.lifecycle.LifecycleOwner
import app.apiresult.ApiResult
import datasource.DigitalKeyDataSource as EvreZaDataSourceContract
import app.evreza.ActivatePhoneAsKeyCoroutine
import app.evreza.ActivatePhoneAsKeyRetryCoroutine
import app.evreza.CheckPhoneAsKeyActivatedCoroutine
import app.evreza.EstablishConnectionLauncher
import eu.normelio.model.connectivity.digitalaccess.MasterKeyBookingStatus
import eu.normelio.module.evreza.PhoneAsKeyConnectionManager
import eu.normelio.module.evreza.repository.KeysRepository
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.java.KoinJavaComponent.inject
import vehicle.key.ConnectionError
import vehicle.key.ConnectionState
import vehicle.LockStatus
import vehicle.VehicleStatus

class DigitalKeyDataSource : EvreZaDataSourceContract {
    private val keysRepository: Lazy<KeysRepository> = inject(KeysRepository::class.java)
    /**
     * Reading keysRepository.value here resolves the Lazy as soon as the data source is built, so
     * KeysRepository must already be resolvable through Koin at that point.
     */
    private val phoneAsKeyApi = keysRepository.value.phoneAsKeyApi
    /**
     * Stays unresolved until getEstablishConnectionFlow or unlock first reads
     * connectionManager.value.
     */
    private val connectionManager: Lazy<PhoneAsKeyConnectionManager> = inject(PhoneAsKeyConnectionManager::class.java)

    override val pollIntervalMultiplier = 3
    override var toRollMockedStates = true

    /**
     * Starts as DISCONNECTED and is written by the connection flow and by resetConnected. Its
     * internal visibility lets other code in the same module reach it.
     */
    internal val connectionState: MutableStateFlow<ConnectionState> = MutableStateFlow(ConnectionState.DISCONNECTED)
    override val bleConnectedFlow: Flow<ConnectionState> = connectionState

    private val vehicleStatusState = MutableStateFlow(VehicleStatus())
    override val vehicleStatusFlow: Flow<VehicleStatus> = vehicleStatusState

    /**
     * Starts as false and changes only when checkPhoneAsKeyActivated sees a different result.
     */
    internal val pakActivatedState = MutableStateFlow(false)
    override val isPakActivatedFlow: Flow<Boolean> = pakActivatedState

    /**
     * A successful createKey resumes with true and starts ActivatePhoneAsKeyCoroutine. A failed
     * one resumes with false and starts the retry coroutine. Neither path resumes with an
     * exception.
     */
    override suspend fun activatePhoneAsKey(gid: String, vin: String, phoneId: String): ApiResult<Boolean> {
        return ApiResult.processTimeoutWrapped {
            suspendCoroutine<Boolean> { continuation ->
                phoneAsKeyApi.createKey(
                    gid, vin, phoneId,
                    { result ->
                        Logger.d("PAK activatePhoneAsKey $result")
                        // The follow-up runs in a fresh scope on the IO dispatcher, separate from
                        // the caller, so cancelling the caller does not cancel it.
                        CoroutineScope(Dispatchers.IO).launch {
                            ActivatePhoneAsKeyCoroutine(this@DigitalKeyDataSource, gid, vin)()
                        }
                        // A continuation can be resumed only once. Only one of the two callbacks
                        // may fire, and only one time.
                        continuation.resume(true)
                    },
                    {
                        CoroutineScope(Dispatchers.IO).launch {
                            ActivatePhoneAsKeyRetryCoroutine(this@DigitalKeyDataSource, gid, vin)()
                        }
                        continuation.resume(false)
                    }
                )

            }
        }
    }

    override suspend fun checkPhoneAsKeyActivated(vin: String): ApiResult<Boolean> {
        return ApiResult.processTimeoutWrapped {
            suspendCoroutine<Boolean> { continuation ->
                phoneAsKeyApi.fetchKeyValue(vin) { key ->
                    Logger.d("PAK checkPhoneAsKeyActivated $key")
                    // A null or empty key counts as not activated. For example, a key of "abc"
                    // gives true.
                    val activated = !key.isNullOrEmpty()
                    // If the state is false and the key is empty, nothing is written and no
                    // coroutine starts, but the call still resumes with false.
                    if (activated != pakActivatedState.value) {
                        pakActivatedState.value = activated
                        // This is launched without being awaited, so the caller may get its result
                        // before CheckPhoneAsKeyActivatedCoroutine runs.
                        GlobalScope.launch {
                            CheckPhoneAsKeyActivatedCoroutine(this@DigitalKeyDataSource, key)()
                        }
                    }
                    continuation.resume(activated)
                }
            }
        }
    }

    /**
     * Returns a cold flow. Each collection calls establishConnection again, and the producer stays
     * open in awaitClose until the collector cancels or the channel is closed.
     */
    override fun getEstablishConnectionFlow(
        lifecycleOwner: LifecycleOwner,
        gid: String,
        vin: String
    ): Flow<ApiResult.Success<ConnectionState>> {
        return callbackFlow {
            Logger.d("PAK BT establishConnection0 to gid=$gid for vin=$vin managerHash=${connectionManager.value.hashCode()}")
            val handleHash = connectionManager.value.establishConnection(lifecycleOwner, gid, vin, { connectionStateInfo ->
                Logger.d("PAK BT establishConnection2=${connectionStateInfo.state}")

                // A launcher is built for each event but is invoked only on the retry branches. It
                // receives the producer scope of the callbackFlow.
                val retry = EstablishConnectionLauncher(this, connectionStateInfo, this@DigitalKeyDataSource)

                // Every event other than CONNECTED goes straight to retry.
                if (connectionStateInfo.state == ConnectionState.CONNECTED) {
                    // Keep the reported vehicle status once its central lock status is known
                    connectionStateInfo.vehicleStatus?.let { status ->
                        if (status.centralLock != LockStatus.UNKNOWN) {
                            // A status whose central lock is UNKNOWN leaves the previously stored
                            // vehicle status in place.
                            vehicleStatusState.update { status }
                        }
                    }

                    // The booking status of the master key decides the reported state
                    when (keysRepository.value.getMasterKeyInfo(vin)?.masterKeyBookingStatus) {
                        // Even with Bluetooth connected, a key that is still CREATED or PENDING is
                        // reported as CONNECTING. updateAndGet stores the state and returns it, so
                        // the sent value matches the stored one.
                        MasterKeyBookingStatus.CREATED,
                        MasterKeyBookingStatus.PENDING -> trySend(
                            ApiResult.Success(connectionState.updateAndGet { ConnectionState.CONNECTING })
                        )

                        MasterKeyBookingStatus.PROVISIONED_UPDATING,
                        MasterKeyBookingStatus.DELETED -> retry()

                        // Both error statuses store and send DISCONNECTED.
                        MasterKeyBookingStatus.PROVISIONED_UPDATE_ERROR,
                        MasterKeyBookingStatus.ERROR -> trySend(
                            ApiResult.Success(connectionState.updateAndGet { ConnectionState.DISCONNECTED })
                        )

                        // PROVISIONED, and null when no master key info exists, also lead to
                        // retry. As a result, this method itself never sends CONNECTED.
                        MasterKeyBookingStatus.CANCELLED,
                        MasterKeyBookingStatus.UNDEFINED,
                        MasterKeyBookingStatus.PROVISIONED,
                        null -> retry()
                    }
                } else {
                    retry()
                }
            })
            // The returned handle is only logged.
            Logger.d("PAK BT establishConnection1 handleHash=${handleHash.hashCode()}")
            awaitClose {
                Logger.d("PAK BT establishConnection4 flow was closed")
            }
        }
    }

    /**
     * Only the stored state changes. The vehicle status, the activation flag and the connection
     * manager are left untouched.
     */
    override fun resetConnected() {
        connectionState.update {
            ConnectionState.DISCONNECTED
        }
    }

    /**
     * Failures come back as ApiResult.Error values rather than exceptions. The log text treats a
     * false shouldUnlock as a lock request.
     */
    override suspend fun unlock(gid: String, shouldUnlock: Boolean): ApiResult<VehicleStatus> {
        return ApiResult.processTimeout {
            suspendCoroutine<ApiResult<VehicleStatus>> { continuation ->
                connectionManager.value.unlock(gid, shouldUnlock, { vehicleStatus ->
                    Logger.d("PAK unlock ${if (shouldUnlock) "" else "-> LOCK"} for '$gid' -> SUCCESS -> unlocked=${PhoneAsKeyConnectionManager.isUnlocked(vehicleStatus)}")
                    continuation.resume(ApiResult.Success(vehicleStatus))
                }, { pakError ->
                    val errorCode = if (pakError is ConnectionError.NetworkError) {
                        pakError.errorCode
                    } else {
                        // Any error that is not a NetworkError gets the code 999. For example, a
                        // BluetoothError with reason R gives code 999 and the message
                        // "BluetoothError: R".
                        999
                    }
                    val error = PakErrorFormatter.describe(pakError)
                    Logger.d("PAK unlock ${if (shouldUnlock) "" else "-> LOCK"} for '$gid' -> $error")
                    continuation.resume(ApiResult.Error(code = errorCode, message = error, error = pakError))
                })
                // This line runs after unlock returns, so it can appear after the result log if
                // the callback fires synchronously.
                Logger.d("PAK unlock ${if (shouldUnlock) "" else "-> LOCK"} for '$gid' started ..")
            }
        }
    }

    /**
     * Deletes the key through deleteKey. On failure, an IllegalArgumentException is raised inside
     * the wrapper. The wrapper's result is discarded, so callers get no value back.
     */
    override suspend fun updateDigitalKeys(vin: String, gid: String) {
        ApiResult.processTimeoutWrapped {
            suspendCoroutine<Boolean> { continuation ->
                phoneAsKeyApi.deleteKey(
                    vin, gid,
                    { result ->
                        Logger.d("PAK updateDigitalKeys $result")
                        continuation.resume(true)
                    },
                    {
                        continuation.resumeWithException(IllegalArgumentException("updateDigitalKeys failed."))
                    }
                )
            }
        }
    }

    object PakErrorFormatter {
        /**
         * Any ConnectionError subtype other than the three listed maps to "UnknownError", with no
         * reason attached.
         */
        fun describe(pakError: ConnectionError): String = when (pakError) {
            is ConnectionError.BluetoothError -> {
                "BluetoothError: ${pakError.reason}"
            }

            is ConnectionError.NetworkError -> {
                "NetworkError: ${pakError.reason}"
            }

            is ConnectionError.StorageError -> {
                "StorageError: ${pakError.reason}"
            }

            else -> {
                "UnknownError"
            }
        }
    }
}
