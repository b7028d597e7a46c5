/*
 * Opens a PAK connection to the current vehicle and mirrors the vehicle status it reports into
 * DoorsAndWindowsModel. PakHandler.start checks the VIN, asks PakMyCar for the certificate stored
 * for the gid, and connects only when that counts as activated. Connection callbacks then update
 * the handler's state and the model. Lock and unlock go through PakMyCar.unlock: on success the
 * model is polled until its lock state matches, and the caller gets an OperationSuccess or
 * OperationFailed. Koin module functions choose between a disabled PakMyCar and one backed by
 * PhoneAsKeyConnectionManager, and extension functions turn status enums into nullable booleans
 * where UNKNOWN leaves the model unchanged.
 */
package eu.normelio.module.myvehicle

import androidx.lifecycle.LifecycleOwner
import app.core.ConfigValue
import app.core.AppBootstrap.UserProfileProxy
import eu.normelio.module.evreza.PakConnectionHandle
import eu.normelio.module.evreza.PakConnectionStateInfo
import eu.normelio.module.evreza.PhoneAsKeyConnectionManager
import eu.normelio.module.evreza.getPakErrorMessage
import eu.normelio.module.log.api.Tags
import eu.normelio.module.log.logDebug
import eu.normelio.module.log.logError
import eu.normelio.module.log.logInfo
import eu.normelio.module.lynkcotheme.R as NormelioThemeR
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.carmodel.DoorsAndWindowsModel
import eu.normelio.module.myvehicle.carmodel.LockState
import eu.normelio.module.myvehicle.model.Info
import eu.normelio.module.myvehicle.model.OperationFailed
import eu.normelio.module.myvehicle.model.OperationSuccess
import eu.normelio.module.myvehicle.model.OperationUpdate
import eu.normelio.module.myvehicle.model.property.BooleanProperty
import eu.normelio.module.myvehicle.utils.inMainScope
import eu.normelio.module.translation.getTs
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.module.Module
import vehicle.LockStatus as CentralLockStatus
import vehicle.DoorStatus
import vehicle.HoodStatus
import vehicle.SunroofStatus
import vehicle.TrunkStatus
import vehicle.VehicleStatus
import vehicle.WindowState
import vehicle.key.ConnectionError
import vehicle.key.ConnectionState

class PakHandler : KoinComponent {
    /**
     * Forwards to PakMyCar. The release implementation deletes the key using idToken and gid, and
     * the disabled one does nothing.
     */
    fun notifyPak() {
        pakMyCar.notifyPak()
    }

    /**
     * lifecycleOwner must be set before this reaches establishConnection, or reading the lateinit
     * backing field throws.
     */
    suspend fun start() {
        // Without a VIN nothing changes: vin and state keep their old values.
        val vin = myCarComponent.vin.value ?: return

        // inject is lazy, so the model is resolved only on the first access to modelLazy.value.
        val modelLazy = inject<DoorsAndWindowsModel>()

        // On the first call the VIN is only recorded. A later call with a different VIN resets
        // state to DISCONNECTED so the guard below lets it reconnect; the same VIN leaves state
        // untouched.
        if (!this::vin.isInitialized) {
            this.vin = vin
            logDebug(MyCarTags.PAK) {
                val message = "Starting PAK with vin $vin"
                Logger2.log("PAK Starting with vin=$vin")
                message
            }
        } else if (this.vin != vin) {
            logDebug(MyCarTags.PAK) {
                val message = "New vin, restarting PAK with vin $vin"
                Logger2.log("PAK New vin, restarting with vin=$vin")
                message
            }
            this.state = ConnectionState.DISCONNECTED
        }

        // Any state other than DISCONNECTED ends the call here, so calling start again while
        // connected does not open a second connection.
        if (this.state != ConnectionState.DISCONNECTED) {
            logInfo(MyCarTags.PAK) {
                val message = "Not starting PAK, already in $state with vin $vin"
                Logger2.log("PAK Not starting, already in $state with vin=$vin")
                message
            }
            return
        }

        // The disabled implementation always has a null gid, so with PAK disabled start returns
        // here.
        val gid = pakMyCar.gid ?: return

        // Look up the certificate installed on the phone for this gid
        val certId: String? = suspendCoroutine { cont ->
            pakMyCar.checkPakActivated(gid) { existingCertId ->
                cont.resume(existingCertId)
            }
        }
        // The release implementation treats any non-null certId as activated; the disabled one
        // always answers false.
        val activated = pakMyCar.resolvePakActivated(certId)

        // Written before the check, so the model also shows false when no connection is attempted.
        modelLazy.value.pakActivated.value = activated

        if (!activated) {
            logInfo(MyCarTags.PAK) {
                val certIdTrunc = certId?.substring(0, 15)
                val message =
                    "Not starting PAK, vin $vin is not marked as active on the phone. gid: $gid, certId: $certIdTrunc..."
                Logger2.log("PAK starting, $vin is not marked as active on the phone. gid: $gid, certId: $certIdTrunc...")
                message
            }
            return
        }

        modelLazy.value.currentCertificateId.value = certId ?: ""

        this.vin = vin
        logInfo(MyCarTags.PAK) {
            val message = "Connecting PAK to vin $vin"
            Logger2.log("PAK Connecting to vin $vin")
            message
        }

        // While the handle is null the stale-handle check in the callback is skipped, so states
        // reported during setup are applied. The disabled implementation reports one before it
        // returns its handle.
        lastConnectionHandle = null

        // Called on Main; the release implementation moves the actual connection work to the IO
        // dispatcher.
        withContext(Dispatchers.Main) {
            lastConnectionHandle =
                pakMyCar.establishConnection(this@PakHandler.lifecycleOwner, gid, vin) { stateInfo ->
                    state = stateInfo.state
                    logDebug(MyCarTags.PAK) {
                        val message = "PAK in state $state"
                        Logger2.log("PAK in state $state")
                        message
                    }
                    // A callback from an older connection marks the current one as disconnected
                    if (lastConnectionHandle != null && stateInfo.handle != lastConnectionHandle) {
                        this@PakHandler.state = ConnectionState.DISCONNECTED
                        modelLazy.value.pakRawConnectionState.value = ConnectionState.DISCONNECTED
                        return@establishConnection
                    }

                    // A callback without a vehicle status leaves the doors and windows untouched.
                    stateInfo.vehicleStatus?.let { modelLazy.value.setVehicleStatus(it) }

                    modelLazy.value.pakRawConnectionState.value = stateInfo.state
                }
        }
    }

    /**
     * Read by update only once state is CONNECTED, which start reaches only after assigning it.
     */
    lateinit var vin: String
    private lateinit var _lifecycleOwner: LifecycleOwner

    /**
     * Can be assigned only once: a second assignment fails the check with IllegalStateException,
     * and reading it before assignment throws.
     */
    var lifecycleOwner: LifecycleOwner
        get() = _lifecycleOwner
        set(value) {
            check(!::_lifecycleOwner.isInitialized)
            _lifecycleOwner = value
        }

    /**
     * Identifies the current connection. Callbacks whose handle is not equal to it are treated as
     * coming from an older connection.
     */
    internal var lastConnectionHandle: PakConnectionHandle? = null

    /**
     * value true asks to unlock and false asks to lock. The model's VIN is used, or an empty
     * string if it has none, not the handler's vin field.
     */
    fun unlock(value: Boolean, emit: (OperationUpdate) -> Unit) {
        val modelLazy = inject<DoorsAndWindowsModel>()

        val opContext =
            OperationContext(modelLazy.value, modelLazy.value.modelContext.vin ?: "", value, emit)

        try {
            pakMyCar.unlock(opContext.vin, value, {
                onOperationSuccess(opContext, it)
            }, {
                onOperationFailed(emit, it, value)
            })
        } catch (e: Exception) {
            // A thrown exception ends in the same failure emit as an error callback, but with a
            // null error, so the message is null.
            modelLazy.value.logError(MyCarTags.PAK, Tags.CLOUD_UPLOAD, exception = e) { "Exception while PAK unlock $value" }
            onOperationFailed(emit, null, value)
            return
        }
    }

    /**
     * Refreshes the vehicle status of the doors and windows model while PAK is connected.
     */
    fun update() {
        inMainScope {
            // Status is queried only while connected, so no callback fires when disconnected.
            if (state != ConnectionState.CONNECTED) {
                return@inMainScope
            }
            val modelLazy = inject<DoorsAndWindowsModel>()
            getVehicleStatus(vin)?.let { vehicleStatus ->
                modelLazy.value.setVehicleStatus(vehicleStatus)
            }
        }
    }

    /**
     * Suspends until exactly one callback fires: a status resumes with it and an error resumes
     * with null.
     */
    internal suspend fun getVehicleStatus(vin: String): VehicleStatus? {
        return suspendCoroutine { cont ->
            pakMyCar.getVehicleStatus(vin, { vehicleStatus ->
                cont.resume(vehicleStatus)
            }, {
                cont.resume(null)
            })
        }
    }

    private val myCarComponent: MyCarComponent by inject()

    internal val pakMyCar: PakMyCar by inject()

    companion object {
        // With the 500 ms delay in the poll loop this allows about six status refreshes before
        // giving up.
        const val POLL_TIMEOUT_MS = 3000L
    }

    /**
     * The message comes from getPakErrorMessage only when an error is given. The title depends on
     * value: true gives the unlocking error and false gives the locking error.
     */
    internal fun onOperationFailed(emit: (OperationUpdate) -> Unit, error: ConnectionError?, value: Boolean) {
        emit(OperationFailed(
            if (error != null)
                getPakErrorMessage(error)
            else
                null, "Using PAK, error = $error"
        ).apply {
            info = Info().apply {
                title = if (value) {
                    getTs(R.string.mycar_doors_and_windows_lock_operation_unlocking_error_title)
                } else {
                    getTs(R.string.mycar_doors_and_windows_lock_operation_locking_error_title)
                }
                descr = getTs(NormelioThemeR.string.normelio_snackbar_try_again_description)
            }
        })
    }

    /**
     * Applies the reported status at once, then polls on Main in a new coroutine and returns the
     * context without waiting. The success or failure is emitted later.
     */
    private fun onOperationSuccess(
        opContext: OperationContext,
        vehicleStatus: VehicleStatus,
    ): OperationContext {
        opContext.model.setVehicleStatus(vehicleStatus)
        CoroutineScope(Dispatchers.Main).launch {
            // Yields true as soon as the lock state matches, or null after 3000 ms, which leads to
            // the failure branch.
            withTimeoutOrNull(POLL_TIMEOUT_MS) {
                // poll until the lock state matches the requested operation
                while (true) {
                    // For example, an unlock (value true) counts as done once doorLockState
                    // reports isUnlocked true.
                    val isTransformed =
                        opContext.model.doorLockState.value.isUnlocked == opContext.value
                    if (isTransformed) {
                        return@withTimeoutOrNull true
                    }
                    // The check comes before the delay, so a status that already matches is
                    // emitted with no wait. A null status from the refresh leaves the model as it
                    // was.
                    delay(500)
                    getVehicleStatus(opContext.vin)?.let {
                        opContext.model.setVehicleStatus(it)
                    }
                }
            }?.also {
                opContext.emit(
                    OperationSuccess().apply {
                        info = Info().apply {
                            title = if (opContext.value)
                                getTs(R.string.mycar_doors_and_windows_lock_operation_unlocking)
                            else
                                getTs(R.string.mycar_doors_and_windows_lock_operation_locking_done_title)
                            descr = if (opContext.value)
                                getTs(R.string.mycar_doors_and_windows_lock_operation_unlocking_done_descr)
                            else
                                getTs(R.string.mycar_doors_and_windows_lock_operation_locking_done_descr)
                        }
                    }
                )
            } ?: run {
                // A timeout emits the same failure as an error callback, with a null error.
                onOperationFailed(opContext.emit, null, opContext.value)
            }
        }
        return opContext
    }

    /**
     * Carries everything the delayed poll needs: value is the requested unlocked state and emit
     * delivers the result.
     */
    data class OperationContext(
        val model: DoorsAndWindowsModel,
        val vin: String,
        val value: Boolean,
        val emit: (OperationUpdate) -> Unit,
    )

    /**
     * Set by start and by every connection callback. update and the guard in start read it.
     */
    var state: ConnectionState = ConnectionState.DISCONNECTED
}

/**
 * This PakMyCar never has a gid and never reports activation. getVehicleStatus and unlock never
 * call their callbacks.
 */
internal fun Module.disabledPak() {
    logInfo(MyCarTags.PAK) { "PAK is disabled" }

    single<PakMyCar> {
        object : PakMyCar {
            override val gid: String? = null
            override val idToken: String? = null
            override fun notifyPak() {}
            override suspend fun resolvePakActivated(certificateId: String?): Boolean {
                return false
            }

            override fun checkPakActivated(
                gid: String,
                onResult: (certificateId: String?) -> Unit,
            ) {
              // A null certificate makes start treat the vehicle as not activated.
              onResult(null)
            }

            override fun getVehicleStatus(vin: String, onSuccess: (VehicleStatus) -> Unit, onError: (ConnectionError) -> Unit) {

            }

            override suspend fun establishConnection(
                lifecycleOwner: LifecycleOwner,
                gid: String,
                vin: String,
                onConnectionState: (PakConnectionStateInfo) -> Unit,
            ): PakConnectionHandle {
                // The callback runs before the handle is returned, so PakHandler still has a null
                // lastConnectionHandle when it arrives.
                return PakConnectionHandle().also {
                    onConnectionState(PakConnectionStateInfo(it, ConnectionState.DISCONNECTED, null))
                }
            }

            override fun unlock(
                vin: String,
                unlock: Boolean,
                onSuccess: (VehicleStatus) -> Unit,
                onError: (ConnectionError) -> Unit,
            ) {

            }
        }
    }

}

internal fun Module.pakMyCar() {
    // Only a value equal to BooleanValue(true) disables PAK; any other value selects the release
    // implementation.
    if (MyCarFeatures.disablePak.value == ConfigValue.BooleanValue(true)) {
        disabledPak()
    } else {
        releasePakMyCar()
    }

    // Registered as a factory, so every resolution creates a new PakHandler with its own state,
    // vin and lifecycleOwner.
    factory {
        PakHandler()
    }
}

internal fun Module.releasePakMyCar() {
    single<PakMyCar> {
        val connectionManager = get<PhoneAsKeyConnectionManager>()

        object : PakMyCar {
            // gid and idToken are read again on each access, so the current values are used.
            override val gid: String?
                get() = get<CoreAppManager>().gid
            override val idToken: String?
                get() = UserProfileProxy.instance.idToken

            override fun notifyPak() {
                // Null values are sent as empty strings, and both result callbacks are ignored.
                connectionManager.lowLevelApi.deleteKey(idToken.orEmpty(), gid.orEmpty(), {}, {})
            }

            override suspend fun resolvePakActivated(certificateId: String?): Boolean {
                // Any non-null value counts as activated, even an empty string.
                return certificateId != null
            }

            override fun checkPakActivated(
                gid: String,
                onResult: (certificateId: String?) -> Unit,
            ) {
                connectionManager.lowLevelApi.fetchKeyValue(gid, onResult)
            }

            override fun getVehicleStatus(vin: String, onSuccess: (VehicleStatus) -> Unit, onError: (ConnectionError) -> Unit) {
                connectionManager.getVehicleStatus(vin, onSuccess, onError)
            }

            override suspend fun establishConnection(
                lifecycleOwner: LifecycleOwner,
                gid: String,
                vin: String,
                onConnectionState: (PakConnectionStateInfo) -> Unit,
            ): PakConnectionHandle {
                // The connection call runs on the IO dispatcher while the caller suspends until it
                // finishes. Its exceptions propagate to start.
                return coroutineScope {
                    val result = async(Dispatchers.IO) {
                        connectionManager.establishConnection(
                            lifecycleOwner,
                            gid,
                            vin,
                            onConnectionState,
                        )
                    }

                    result.await()
                }
            }

            override fun unlock(
                vin: String,
                unlock: Boolean,
                onSuccess: (VehicleStatus) -> Unit,
                onError: (ConnectionError) -> Unit,
            ) {
                connectionManager.unlock(vin, unlock, onSuccess, onError)
            }
        }
    }
}

/**
 * The timestamp is refreshed on every call, even when every field is UNKNOWN.
 */
internal fun DoorsAndWindowsModel.setVehicleStatus(vehicleStatus: VehicleStatus) {
    // Only known states are written to the property
    fun set(property: BooleanProperty, open: Boolean?) = open?.let { property.value = it }

    with(vehicleStatus) {
        updatedTimestamp.update()

        set(doorFrontLeft, leftFrontDoor.isOpen())
        set(doorFrontRight, rightFrontDoor.isOpen())
        set(doorRearLeft, leftRearDoor.isOpen())
        set(doorRearRight, rightRearDoor.isOpen())
        set(hood, hoodStatus.isOpen())
        set(trunk, trunkStatus.isOpen())
        set(sunroof, sunRoof.isOpen())

        // The lock state is replaced only when known, using LockState.defaultState on the unlocked
        // flag.
        isUnlocked()?.let { doorLockState.value = LockState.defaultState(it) }
        set(windowFrontLeft, leftFrontWindow.isOpen())
        set(windowFrontRight, rightFrontWindow.isOpen())
        set(windowRearLeft, leftRearWindow.isOpen())
        set(windowRearRight, rightRearWindow.isOpen())
    }
}

/**
 * UNKNOWN yields null, so setVehicleStatus leaves the lock state as it was.
 */
fun VehicleStatus.isUnlocked(): Boolean? {
    // SAFE_LOCK counts as locked just like LOCK.
    return when (centralLock) {
        CentralLockStatus.UNKNOWN -> null
        CentralLockStatus.LOCK, CentralLockStatus.SAFE_LOCK -> false
        CentralLockStatus.UNLOCK -> true
    }
}

/**
 * Receivers are nullable. A null receiver is neither UNKNOWN nor OPEN, so it yields false
 * (closed), not null. The same holds for the hood, trunk and sunroof versions.
 */
fun DoorStatus?.isOpen(): Boolean? =
    if (this == DoorStatus.UNKNOWN) null else this == DoorStatus.OPEN

fun HoodStatus?.isOpen(): Boolean? =
    if (this == HoodStatus.UNKNOWN) null else this == HoodStatus.OPEN

fun TrunkStatus?.isOpen(): Boolean? =
    if (this == TrunkStatus.UNKNOWN) null else this == TrunkStatus.OPEN

fun SunroofStatus?.isOpen(): Boolean? =
    if (this == SunroofStatus.UNKNOWN) null else this == SunroofStatus.OPEN

/**
 * Every state other than CLOSED_FULL and UNKNOWN counts as open, and so does a null receiver
 * through the else branch.
 */
fun WindowState?.isOpen(): Boolean? = when (this) {
    WindowState.CLOSED_FULL -> false
    WindowState.UNKNOWN -> null
    else -> true
}
