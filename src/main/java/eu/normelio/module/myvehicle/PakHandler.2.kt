package eu.normelio.module.myvehicle

import androidx.lifecycle.LifecycleOwner
import app.core.ConfigValue
import app.core.UserProfileProxy
import vehicle.key.ConnectionError
import vehicle.key.ConnectionState
import eu.normelio.module.evreza.PakConnectionHandle
import eu.normelio.module.evreza.PakConnectionStateInfo
import eu.normelio.module.evreza.PhoneAsKeyConnectionManager
import eu.normelio.module.log.logInfo
import eu.normelio.module.myvehicle.carmodel.DoorsAndWindowsModel
import eu.normelio.module.myvehicle.carmodel.LockState
import eu.normelio.module.myvehicle.model.property.BooleanProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.koin.core.module.Module
import vehicle.CentralLockStatus
import vehicle.DoorStatus
import vehicle.HoodStatus
import vehicle.SunroofStatus
import vehicle.VehicleStatus
import vehicle.WindowState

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
              // A null certificate id means not activated, matching resolvePakActivated.
              onResult(null)
            }

            /**
             * Neither callback is ever invoked here, so callers waiting on one get no answer.
             */
            override fun getVehicleStatus(vin: String, onSuccess: (VehicleStatus) -> Unit, onError: (ConnectionError) -> Unit) {

            }

            override suspend fun establishConnection(
                lifecycleOwner: LifecycleOwner,
                gid: String,
                vin: String,
                onConnectionState: (PakConnectionStateInfo) -> Unit,
            ): PakConnectionHandle {
                return PakConnectionHandle().also {
                    // Reports DISCONNECTED once, synchronously, with the fresh handle it returns.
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
    // Only an explicit BooleanValue(true) selects the stub; any other or unset value binds the
    // live implementation.
    if (MyCarFeatures.disablePak.value == ConfigValue.BooleanValue(true)) {
        disabledPak()
    } else {
        releasePakMyCar()
    }

    // PakHandler is registered whichever PakMyCar binding was chosen.
    factory {
        PakHandler()
    }
}

internal fun Module.releasePakMyCar() {
    single<PakMyCar> {
        val connectionManager = get<PhoneAsKeyConnectionManager>()

        object : PakMyCar {
            // Read on every access, so changes in the core manager and user profile are seen
            // without rebinding.
            override val gid: String?
                get() = get<CoreAppManager>().gid
            override val idToken: String?
                get() = UserProfileProxy.instance.idToken

            override fun notifyPak() {
                // Missing token or gid are sent as empty strings; success and failure are both
                // ignored.
                connectionManager.lowLevelApi.deleteKey(idToken.orEmpty(), gid.orEmpty(), {}, {})
            }

            override suspend fun resolvePakActivated(certificateId: String?): Boolean {
                // Any non-null certificate id, even an empty one, counts as activated.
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
                // coroutineScope ties the IO work to the caller: cancelling the caller cancels it,
                // and its failure is rethrown here.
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

internal fun DoorsAndWindowsModel.setVehicleStatus(vehicleStatus: VehicleStatus) {
    // Only known states are written to the property
    fun set(property: BooleanProperty, open: Boolean?) = open?.let { property.value = it }

    with(vehicleStatus) {
        // The timestamp is bumped even when every field below is UNKNOWN and nothing else changes.
        updatedTimestamp.update()

        set(doorFrontLeft, leftFrontDoor.isOpen())
        set(doorFrontRight, rightFrontDoor.isOpen())
        set(doorRearLeft, leftRearDoor.isOpen())
        set(doorRearRight, rightRearDoor.isOpen())
        set(hood, hoodStatus.isOpen())
        set(trunk, trunkStatus.isOpen())
        set(sunroof, sunRoof.isOpen())

        isUnlocked()?.let { doorLockState.value = LockState.defaultState(it) }
        set(windowFrontLeft, leftFrontWindow.isOpen())
        set(windowFrontRight, rightFrontWindow.isOpen())
        set(windowRearLeft, leftRearWindow.isOpen())
        set(windowRearRight, rightRearWindow.isOpen())
    }
}

/**
 * UNKNOWN counts as locked, so this never returns null and line 162 always overwrites the lock
 * state.
 */
fun VehicleStatus.isUnlocked(): Boolean? {
    return when (centralLock) {
        CentralLockStatus.UNKNOWN -> false
        CentralLockStatus.LOCK, CentralLockStatus.SAFE_LOCK -> false
        CentralLockStatus.UNLOCK -> true
    }
}

/**
 * Only UNKNOWN yields null (no write); a null receiver compares unequal to both values, so it
 * reads as closed (false).
 */
fun DoorStatus?.isOpen(): Boolean? =
    if (this == DoorStatus.UNKNOWN) null else this == DoorStatus.OPEN

fun HoodStatus?.isOpen(): Boolean? =
    if (this == HoodStatus.UNKNOWN) null else this == HoodStatus.OPEN

fun SunroofStatus?.isOpen(): Boolean? =
    if (this == SunroofStatus.UNKNOWN) null else this == SunroofStatus.OPEN

/**
 * Everything except CLOSED_FULL and UNKNOWN reads as open, including partly open states and a null
 * receiver.
 */
fun WindowState?.isOpen(): Boolean? = when (this) {
    WindowState.CLOSED_FULL -> false
    WindowState.UNKNOWN -> null
    else -> true
}
