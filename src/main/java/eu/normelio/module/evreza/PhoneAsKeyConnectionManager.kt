/*
 * Manages phone-as-key Bluetooth connections to vehicles through EvreZaService. It keeps one
 * KeyQuery per VIN in the shared connections map, and every access to that map is guarded by
 * locking the manager. establishConnection scans for a VIN with uploadKeys, then opens a channel
 * or re-pairs an existing one, and reports states through callbacks. After a disconnect, a
 * one-second timer retries via reconnect, but only for the most recent handle.
 * startBackgroundDiscovery runs every minute and connects to keys that have no channel yet.
 * Status, lock and unlock requests use sendCommand on the stored KeyQuery and fail at once when
 * the VIN has no entry.
 */
package eu.normelio.module.evreza

import android.util.ArrayMap
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import app.evreza.sync.EvreZaService
import eu.normelio.module.analytics.FirebaseAnalyticsInterface
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.data.FirebaseAnalyticsKeys
import eu.normelio.module.analytics.events.FirebaseUserInteractionEvent
import eu.normelio.module.evreza.util.UiCallback
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.schedule
import vehicle.LockStatus
import vehicle.VehicleStatus2
import vehicle.key.Brand
import vehicle.key.PhoneAsKeyCommand
import vehicle.key.ConnectionError
import vehicle.key.ConnectionState
import vehicle.key.ConnectionStatus
import vehicle.key.KeyQuery
import vehicle.key.VehicleResult

/**
 * Pulls the reason text from any ConnectionError variant and turns a null reason into an empty
 * string, so logs and analytics always get a non-null string.
 */
fun getPakErrorMessage(error: ConnectionError): String = when (error) {
    is ConnectionError.NetworkError -> error.reason
    is ConnectionError.BluetoothError -> error.reason
    is ConnectionError.StorageError -> error.reason
} ?: ""

class PhoneAsKeyConnectionManager(
    val lowLevelApi: EvreZaService,
    val analytics: FirebaseAnalyticsInterface
) {
    companion object {
        private const val BLUETOOTH_SCAN_TIME_SEC = 10
        /**
         * Delay before a retry after a disconnect; doEstablishConnection multiplies it by 1000,
         * giving a 1000 ms Timer delay.
         */
        private const val BLUETOOTH_RETRY_DELAY_SEC = 1
        /**
         * Number of direct retries restored each time a connection reaches CONNECTED.
         */
        private const val MIN_RECONNECT_ATTEMPTS = 3
        /**
         * Brand passed to every uploadKeys scan, both background and targeted.
         */
        private val COMPANY = Brand.EU_LYNK_CO

        /**
         * True only for LockStatus.UNLOCK; every other central lock value gives false.
         */
        fun isUnlocked(vehicleStatus: VehicleStatus2) = vehicleStatus.centralLock == LockStatus.UNLOCK
    }


    /** Is it currently scanning (and then connecting) to the vehicle? */
    @Volatile
    internal var isTargetedDiscoveryRunning: Boolean = false

    /** Used in [reconnect] to only retry the most recent connection. */
    @Volatile
    private var lastConnectionHandle: PakConnectionHandle? = null

    /**
     * VIN to KeyQuery of the open channel. ArrayMap is not thread-safe, so every read and write
     * locks the manager. Entries are removed on DISCONNECTED or error, so a later scan or retry
     * opens a fresh channel.
     */
    internal val connections = ArrayMap<String, KeyQuery>()

    /**
     * Receives every scan result of a targeted discovery; backgroundDiscovery never calls it.
     */
    var observeDiscoverState: ((DiscoverStateInfo) -> Unit)? = null

    /**
     * Scans for the given VINs and opens a channel to each newly seen vehicle that has no map
     * entry. Its callbacks only log and drop the entry on disconnect or error; nothing retries
     * here.
     */
    internal fun backgroundDiscovery(vins: List<String>) {
        Log.i(TAG, "Periodic background discovery")

        // Local to this scan, so repeated Success results listing the same vehicle handle it once.
        // For example, three Success callbacks containing VIN A log and try A only the first time.
        val vinsSeen = ArrayList<String>()
        lowLevelApi.uploadKeys(
            vins,
            COMPANY,
            { state ->
                when (state) {
                    is VehicleResult.Success -> {
                        for (vehicle in state.vehicles) {
                            if (!vinsSeen.contains(vehicle.vin)) {
                                Log.d(
                                    TAG,
                                    "Discovered vehicle ${vehicle.vin} in background  RSSI=${vehicle.kind} txPowerLevel=${vehicle.number}"
                                )
                                vinsSeen.add(vehicle.vin)
                                // The check and the insertion happen under the same lock that
                                // discoverAndConnect uses, so a background and a targeted attempt
                                // cannot both open a channel for one VIN.
                                synchronized(this@PhoneAsKeyConnectionManager) {
                                    if (connections[vehicle.vin] == null) {
                                        Log.i(
                                            TAG,
                                            "Connecting to ${vehicle.vin} after background discovery"
                                        )
                                        // Uses the dependency's account id, not a caller-supplied
                                        // gid as the targeted path does.
                                        val v = lowLevelApi.openChannel(
                                            evreZaDependency.accountId,
                                            vehicle,
                                            { state ->
                                                when (state.state) {
                                                    ConnectionState.DISCONNECTED -> {
                                                        synchronized(this@PhoneAsKeyConnectionManager) {
                                                            connections.remove(
                                                                vehicle.vin
                                                            )
                                                        }
                                                    }

                                                    ConnectionState.CONNECTED -> {
                                                        Log.i(
                                                            TAG,
                                                            "Connected to ${vehicle.vin} in background"
                                                        )
                                                    }

                                                    else -> Unit
                                                }
                                            },
                                            { error ->
                                                Log.i(
                                                    TAG,
                                                    "Background connection error for ${vehicle.vin}: " + getPakErrorMessage(
                                                        error
                                                    )
                                                )
                                                synchronized(this@PhoneAsKeyConnectionManager) {
                                                    connections.remove(vehicle.vin)
                                                }
                                            }
                                        )
                                        // Inserted while still holding the lock, so the entry is
                                        // visible before any other discovery checks this VIN.
                                        connections[vehicle.vin] = v
                                    } else {
                                        Log.d(
                                            TAG,
                                            "Skipping background connection to ${vehicle.vin}, connection already exists"
                                        )
                                    }
                                }
                            }
                        }
                    }

                    is VehicleResult.Idle -> Unit
                    is VehicleResult.Loading -> Unit
                    is VehicleResult.Failure -> Unit
                }
            },
            0
        )
    }

    /** Scans for the vehicle and connects to it, or reuses an existing connection to it. */
    private fun discoverAndConnect(
        handleForRetry: PakConnectionHandle?,
        gid: String,
        vin: String,
        stateCallback: (PakConnectionStateInfo) -> Unit
    ): PakConnectionHandle {
        // Snapshot taken before scanning. If a channel already exists, the method only re-pairs it
        // with this attempt's callbacks and returns without a scan.
        val existingConnection = synchronized(this) { connections[vin] }

        // A retry keeps the original attempt's handle. Only a fresh call creates a handle and
        // records it as the latest, which is what reconnect compares against to stop retries of
        // superseded attempts.
        val handle = handleForRetry ?: PakConnectionHandle()
        if (handleForRetry == null) {
            lastConnectionHandle = handle
        }

        // Shared by the openChannel and pairDevice paths. The map entry is dropped before the
        // caller is notified, so a retry triggered by that notification finds no stale channel and
        // scans again.
        val onConnectionState = { stateInfo: ConnectionStatus ->
            if (stateInfo.state == ConnectionState.DISCONNECTED) {
                synchronized(this@PhoneAsKeyConnectionManager) {
                    connections.remove(vin)
                }
            }
            stateCallback(PakConnectionStateInfo(handle, stateInfo.state, stateInfo.detail))
            if (stateInfo.state == ConnectionState.CONNECTED) {
                logPhoneAsKeyConnectionSuccess(vin)
            }
        }

        // An error is reported to the caller as DISCONNECTED with no vehicle status, so it drives
        // the same retry path in doEstablishConnection as a normal disconnect.
        val onConnectionError = { error: ConnectionError ->
            synchronized(this@PhoneAsKeyConnectionManager) {
                connections.remove(vin)
            }

            Log.w(
                TAG,
                "Error for connection $handle, VIN $vin: ${getPakErrorMessage(error)}"
            )
            stateCallback(PakConnectionStateInfo(handle, ConnectionState.DISCONNECTED, null))
            logPhoneAsKeyConnectionFailure(vin, getPakErrorMessage(error))
        }

        if (existingConnection != null) {
            Log.i(
                TAG,
                "Using existing bluetooth connection for $handle, VIN $vin"
            )
            lowLevelApi.pairDevice(existingConnection, onConnectionState, onConnectionError)
            return handle
        }

        // Captured by the scan callback so that only the first Success result containing this VIN
        // connects.
        var vehicleFound = false
        Log.d(
            TAG,
            "Starting connection $handle for VIN $vin"
        )
        // While this flag is true, startBackgroundDiscovery skips its cycles. In this method it is
        // cleared only when the scan reports Failure.
        synchronized(this@PhoneAsKeyConnectionManager) {
            isTargetedDiscoveryRunning = true
            lowLevelApi.uploadKeys(
                listOf(vin),
                COMPANY,
                { state ->
                    when (state) {
                        is VehicleResult.Success -> {
                            if (!vehicleFound) {
                                // A result may list other vehicles. Success results without this
                                // VIN leave vehicleFound false, so a later result can still
                                // connect.
                                val vehicle = state.vehicles.firstOrNull { it.vin == vin }
                                if (vehicle != null) {
                                    Log.i(
                                        TAG,
                                        "Vehicle detected: RSSI=${vehicle.kind} txPowerLevel=${vehicle.number}"
                                    )
                                    vehicleFound = true
                                    observeDiscoverState?.invoke(DiscoverStateInfo(vehicle.vin, state))

                                    synchronized(this@PhoneAsKeyConnectionManager) {
                                        // Checked again under the lock because background
                                        // discovery may have added a channel since the snapshot at
                                        // the start. If so, that channel is re-paired with this
                                        // attempt's callbacks instead of a second one being
                                        // opened.
                                        var v = connections[vin]
                                        if (v == null) {
                                            v = lowLevelApi.openChannel(
                                                gid,
                                                vehicle,
                                                onConnectionState,
                                                onConnectionError
                                            )
                                            connections[vin] = v
                                        } else {
                                            lowLevelApi.pairDevice(
                                                v,
                                                onConnectionState,
                                                onConnectionError
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        is VehicleResult.Idle -> {
                            observeDiscoverState?.invoke(DiscoverStateInfo(vin, state))
                        }
                        is VehicleResult.Loading -> {
                            observeDiscoverState?.invoke(DiscoverStateInfo(vin, state))
                        }
                        is VehicleResult.Failure -> {
                            observeDiscoverState?.invoke(DiscoverStateInfo(vin, state))
                            isTargetedDiscoveryRunning = false
                            val error = state.error
                            Log.e(TAG,"Error discovering vehicles: ${getPakErrorMessage(error)}")
                            // A Failure after the vehicle was found only ends the scan. Before
                            // that, the caller gets DISCONNECTED, which starts the retry logic.
                            if (!vehicleFound) {
                                Log.d(
                                    TAG,
                                    "Connection $handle: vehicle $vin not detected"
                                )
                                stateCallback(
                                    PakConnectionStateInfo(
                                        handle,
                                        ConnectionState.DISCONNECTED,
                                        null
                                    )
                                )
                            }
                        }
                    }
                },
                2
            )
        }
        // Returns at once; the outcome arrives later through stateCallback.
        return handle
    }

    /** Detect and pair a vehicle and continuously reconnect to an established connection. Helper function. */
    private fun doEstablishConnection(
        handleForRetry: PakConnectionHandle?,
        lifecycleOwner: LifecycleOwner,
        gid: String,
        vin: String,
        onConnectionState: (PakConnectionStateInfo) -> Unit,
        minReconnectAttempts: Array<Int>
    ): PakConnectionHandle {
        // Built once per attempt and used only when direct retries are used up, so that reconnect
        // then runs through this UiCallback instead of directly on the timer thread.
        val callback = UiCallback<PakConnectionHandle>(lifecycleOwner, {
            reconnect(
                it,
                lifecycleOwner,
                gid,
                vin,
                onConnectionState,
                minReconnectAttempts
            )

        })

        // Each state is first forwarded to the caller through a new UiCallback bound to
        // lifecycleOwner, then drives the retry decision below.
        return discoverAndConnect(handleForRetry, gid, vin) { stateInfo ->
            UiCallback<PakConnectionStateInfo>(lifecycleOwner, { onConnectionState(it) })
                .reportSuccess(stateInfo)
            if (stateInfo.state == ConnectionState.DISCONNECTED) {
                // A new Timer is made per disconnect and cancelled inside its own task, so its
                // thread ends after the single run.
                val rediscoverTimer = Timer("PAK.Rediscover")
                rediscoverTimer.schedule(
                    BLUETOOTH_RETRY_DELAY_SEC * 1000L
                ) {
                    rediscoverTimer.cancel()
                    // The one-element array is shared by all retries of one connection. It starts
                    // at 0, so a disconnect before any CONNECTED goes straight to the callback
                    // path. After CONNECTED it is 3, so the next disconnects retry directly, with
                    // the counter going 3, 2, 1, 0, and the fourth uses the callback.
                    if (minReconnectAttempts[0] > 0) {
                        minReconnectAttempts[0]--
                        this@PhoneAsKeyConnectionManager.reconnect(
                            stateInfo.handle, lifecycleOwner, gid, vin, onConnectionState, minReconnectAttempts
                        )
                    } else {
                        callback.reportSuccess(stateInfo.handle)
                    }
                }
            } else if (stateInfo.state == ConnectionState.CONNECTED) {
                // Reset on every successful connection, so each established link gets
                // MIN_RECONNECT_ATTEMPTS direct retries again.
                minReconnectAttempts[0] = MIN_RECONNECT_ATTEMPTS
            }
        }
    }

    /**
     * Each call schedules a new Timer. It fires first after 1 s, then every 60 s, and each run
     * fetches the account's key ids.
     */
    fun startBackgroundDiscovery() {
        val logTag = TAG
        Timer().schedule(object : TimerTask() {
            override fun run() {
                val task = this
                lowLevelApi.fetchKeyIds(evreZaDependency.accountId, {
                    // Locking the TimerTask stops responses of this task from running the checks
                    // at the same time.
                    synchronized(task) {
                            // Does at least one key not have a connection already?
                            val haveKeysWithoutConnections =
                                synchronized(this@PhoneAsKeyConnectionManager) { it.any { connections[it] == null } }

                            if (!haveKeysWithoutConnections) {
                                Log.d(
                                    logTag,
                                    "Skipping background discovery: no digital keys to connect to"
                                )
                                // Continue to next iteration
                            } else if (isTargetedDiscoveryRunning) {
                                Log.d(
                                    logTag,
                                    "Skipping background discovery: targeted discovery running"
                                )
                                // Continue to next iteration
                            } else {
                                backgroundDiscovery(it)
                            }
                        }
                }) { }
            }
        }, 1000L, 60000L)
    }

    /**
     * Sends the error text and VIN as one analytics event; a null reason arrives here as an empty
     * string.
     */
    private fun logPhoneAsKeyConnectionFailure(vin: String, error: String) {
        analytics.trackEvent(
            FirebaseUserInteractionEvent(
                name = FirebaseAnalyticsEvent.EvreZaEvent.PhoneAsKeyConnectionError,
                parameters = mapOf(
                    FirebaseAnalyticsKeys.ERROR.paramName to error,
                    FirebaseAnalyticsKeys.VIN.paramName to vin
                )
            )
        )
    }

    private fun logPhoneAsKeyConnectionSuccess(vin: String) {
        analytics.trackEvent(
            FirebaseUserInteractionEvent(
                name = FirebaseAnalyticsEvent.EvreZaEvent.PhoneAsKeyConnectionSuccess,
                parameters = mapOf(
                    Pair(FirebaseAnalyticsKeys.VIN.paramName, vin)
                )
            )
        )
    }

    /**
     * Retries the connection, unless another connection has been started since.
     */
    internal fun reconnect(
        handle: PakConnectionHandle,
        lifecycleOwner: LifecycleOwner,
        gid: String,
        vin: String,
        onConnectionState: (PakConnectionStateInfo) -> Unit,
        minReconnectAttempts: Array<Int>
    ) {
        // Reference comparison, since PakConnectionHandle has no equals. Only the handle stored by
        // the latest fresh discoverAndConnect call passes.
        if (handle == lastConnectionHandle) {
            Log.d(
                TAG,
                "Retrying connection $handle for VIN $vin"
            )
            // Passing the existing handle leaves lastConnectionHandle unchanged, so this retry
            // stays the current attempt.
            doEstablishConnection(
                handle, lifecycleOwner, gid, vin, onConnectionState,
                minReconnectAttempts
            )
        } else {
            Log.d(
                TAG,
                "Giving up connection $handle for VIN $vin, has been another connection since"
            )
        }
    }

    fun establishConnection(
        lifecycleOwner: LifecycleOwner,
        gid: String,
        vin: String,
        onConnectionState: (PakConnectionStateInfo) -> Unit
    ): PakConnectionHandle {
        // Creates a new counter array on each call, so separate connections never share retry
        // counts.
        return doEstablishConnection(
            null,
            lifecycleOwner,
            gid,
            vin,
            onConnectionState,
            arrayOf(0)
        )
    }

    fun getVehicleStatus(
        vin: String,
        onSuccess: (VehicleStatus2) -> Unit,
        onError: (ConnectionError) -> Unit
    ) {
            // Only reads the map. Without a stored channel, it reports a BluetoothError and does
            // not try to connect.
            val q = synchronized(this) { connections[vin] }

            if (q != null) {
                    lowLevelApi.sendCommand(
                        command = PhoneAsKeyCommand.QUERY,
                        keyQuery = q,
                        onSuccess = onSuccess,
                        onError = onError
                    )
            } else {
                onError(ConnectionError.BluetoothError("Not connected to vehicle"))
            }
    }

    /**
     * Pass true to the [unlock] parameter to unlock the car, or false to lock it.
     */
    fun unlock(
        vin: String,
        unlock: Boolean,
        onSuccess: (VehicleStatus2) -> Unit,
        onError: (ConnectionError) -> Unit
    ) {
        // true sends UNLOCK and false sends LOCK. Like getVehicleStatus, it fails at once when the
        // VIN has no channel.
        val q = synchronized(this) { connections[vin] }

        if (q != null) {
                lowLevelApi.sendCommand(
                    command = if (unlock) PhoneAsKeyCommand.UNLOCK else PhoneAsKeyCommand.LOCK,
                    keyQuery = q,
                    onSuccess = onSuccess,
                    onError = onError
                )
        } else {
            onError(ConnectionError.BluetoothError("Not connected to vehicle"))
        }
    }
}
