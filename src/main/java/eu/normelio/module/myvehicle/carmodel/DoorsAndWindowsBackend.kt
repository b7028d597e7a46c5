/*
 * Connects the doors and windows model to its data sources and to lock commands. Vehicle shadow
 * snapshots are copied into the model's door, window, hood, sunroof, trunk and lock properties
 * unless shouldSkipApplyCCCDoorsState says to keep the current values. Digital key listings set
 * pakProvisionStatus. A lock or unlock request goes through setUnlock, which emits
 * OperationStarted and then hands off to PakHandler when pakConnectionState is CONNECTED, or to
 * remoteSetUnlock otherwise. remoteSetUnlock sends the cloud command, checks it with
 * resolveAckResponse, polls the vehicle shadow until doorLockState matches, and then emits one
 * final OperationSuccess or OperationFailed.
 */
package eu.normelio.module.myvehicle.carmodel

import eu.normelio.model.connectivity.digitalaccess.DigitalKeysResponse
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseVls
import eu.normelio.model.connectivity.vehicleshadow.isOpen
import eu.normelio.module.cevtconnectivity.rvc.api.RemoteVehicleControlRetrofitCalls
import eu.normelio.module.cevtconnectivity.rvc.api.response.AckResponse
import eu.normelio.module.cevtconnectivity.rvc.api.response.resolveVehicleFunctionResponse
import eu.normelio.module.lynkcotheme.R as ThemeR
import eu.normelio.module.myvehicle.PakHandler
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.backend.BackendFetcher
import eu.normelio.module.myvehicle.backend.FetchType
import eu.normelio.module.myvehicle.model.Info
import eu.normelio.module.myvehicle.model.OperationFailed
import eu.normelio.module.myvehicle.model.OperationStarted
import eu.normelio.module.myvehicle.model.OperationSuccess
import eu.normelio.module.myvehicle.model.OperationUpdate
import eu.normelio.module.myvehicle.model.property.BooleanProperty
import eu.normelio.module.translation.getTs
import eu.normelio.module.vehicle.response.VehicleFunctionResponse
import kotlin.coroutines.cancellation.CancellationException
import org.koin.core.component.inject
import retrofit2.Response
import vehicle.key.ConnectionState

/**
 * When shouldSkipApplyCCCDoorsState is true, nothing is applied, not even the timestamp. A door
 * whose status is missing keeps both its door and window values, but doorLockState is always
 * overwritten with whatever toLockState returns.
 */
internal fun DoorsAndWindowsModel.applyToModel(vls: VehicleShadowResponseVls) {
    if (shouldSkipApplyCCCDoorsState()) return
    updatedTimestamp.set(vls.doorLocksUpdatedAt)

    applyDoorAndWindow(vls.doorOpenStatusDriver, vls.windowStatusDriver, doorFrontLeft, windowFrontLeft)
    applyDoorAndWindow(vls.doorOpenStatusPassenger, vls.windowStatusPassenger, doorFrontRight, windowFrontRight)
    applyDoorAndWindow(vls.doorOpenStatusDriverRear, vls.windowStatusDriverRear, doorRearLeft, windowRearLeft)
    applyDoorAndWindow(vls.doorOpenStatusPassengerRear, vls.windowStatusPassengerRear, doorRearRight, windowRearRight)

    doorLockState.value = vls.doorLocksStatus.toLockState()

    // Hood, sunroof and trunk are compared against OPEN, so a missing status here becomes false
    // instead of keeping the previous value.
    hood.setBooleanState(vls.engineHoodStatus == VehicleShadowResponseVls.EngineHoodStatus.OPEN)
    sunroof.setBooleanState(vls.sunroofOpenStatus == VehicleShadowResponseVls.SunroofOpenStatus.OPEN)
    trunk.setBooleanState(vls.trunkOpenStatus == VehicleShadowResponseVls.TrunkOpenStatus.OPEN)
}

/**
 * The window is written only inside the door's null check, so a snapshot with no door status
 * leaves both properties untouched even when a window status is present.
 */
private fun applyDoorAndWindow(
    doorStatus: VehicleShadowResponseVls.DoorOpenStatus?,
    windowStatus: VehicleShadowResponseVls.WindowStatus?,
    doorProperty: BooleanProperty,
    windowProperty: BooleanProperty
) {
    doorStatus?.run {
        doorProperty setBooleanState isOpen()
        windowProperty setBooleanState windowStatus.isOpen()
    }
}

/**
 * Null is ignored, so an absent reading never overwrites the last stored value.
 */
private infix fun BooleanProperty.setBooleanState(b: Boolean?) {
    b?.let { value = it }
}

/**
 * A value of true means unlock and false means lock. The outcome passes through isSuccessful
 * across three stages: command acknowledgement, shadow refresh and the final emit. Meanwhile
 * message builds a log line such as "Using Cloud, response successful: true, fetching values
 * failed", which is only sent with OperationFailed.
 */
internal suspend fun DoorsAndWindowsModel.remoteSetUnlock(
    value: Boolean,
    emit: (OperationUpdate) -> Unit
) {
    // These are lazy Koin lookups. The call client is first used inside the try block, so failing
    // to resolve it counts as a failed command.
    val remoteVehicleControlRetrofitCalls: RemoteVehicleControlRetrofitCalls by inject()
    val backendFetcher: BackendFetcher by inject()
    val remoteCommandResponse: Response<AckResponse>
    var isSuccessful: Boolean
    var message = "Using Cloud"

    try {
        remoteCommandResponse = if (value) {
            remoteVehicleControlRetrofitCalls.sendUnlockCommand()
        } else {
            remoteVehicleControlRetrofitCalls.sendLockCommand()
        }

        // Determine if the remote command has succeeded
        isSuccessful = remoteCommandResponse
            .resolveAckResponse()
            .second

    } catch (e: CancellationException) {
        // This is rethrown before the generic catch so that coroutine cancellation propagates
        // instead of being reported as a failed lock operation.
        throw e
    } catch (e: Exception) {
        // Any exception other than cancellation, including from the call itself, counts as a
        // failure and skips the follow-up fetch.
        isSuccessful = false
    }
    message += ", response successful: $isSuccessful"

    if (isSuccessful) {
        // Update the model to enable the display of the new state on the app
        val fetched = backendFetcher.fetchUntil(
            types = listOf(
                FetchType.FetchVehicleShadowAll
            ),
            timeoutSec = 40
        ) {
            // Polling stops once the fetched lock state is known and matches the requested
            // direction; for value = true it waits until isUnlocked is true. A false result from
            // fetchUntil turns the whole operation into a failure.
            doorLockState.value != LockState.UNKNOWN &&
                doorLockState.value.isUnlocked == value
        }
        isSuccessful = fetched
        if (!isSuccessful) {
            message += ", fetching values failed"
        }
    }

    if (isSuccessful) {
        // The timestamp is refreshed only after the shadow has confirmed the requested state.
        updatedTimestamp.update()
        // Command completed successfully
        emit(OperationSuccess().also {
            it.info = Info().apply {
                if (value) {
                    title = getTs(R.string.mycar_doors_and_windows_lock_operation_unlocking_done_title)
                    descr = getTs(R.string.mycar_doors_and_windows_lock_operation_unlocking_done_descr)
                } else {
                    title = getTs(R.string.mycar_doors_and_windows_lock_operation_locking_done_title)
                    descr = getTs(R.string.mycar_doors_and_windows_lock_operation_locking_done_descr)
                }
            }
        })
    } else {
        // Command failed at some point
        emit(OperationFailed(log =  message).also {
            it.info = Info().apply {
                if (value) {
                    title = getTs(R.string.mycar_doors_and_windows_lock_operation_unlocking_error_title)
                    descr = getTs(ThemeR.string.normelio_snackbar_try_again_description)
                } else {
                    title = getTs(R.string.mycar_doors_and_windows_lock_operation_locking_error_title)
                    descr = getTs(ThemeR.string.normelio_snackbar_try_again_description)
                }
            }
        })
    }

}

// Ack response is successful only if the HTTP call succeeded and the remote function response from the vehicle is completed
fun Response<AckResponse>.resolveAckResponse(): Pair<VehicleFunctionResponse, Boolean> {
    // A missing body counts as IO_EXCEPTION, so an HTTP 200 with no body returns (IO_EXCEPTION,
    // false). Only a successful HTTP status together with COMPLETED yields true.
    val functionResponse = body()?.resolveVehicleFunctionResponse() ?: VehicleFunctionResponse.IO_EXCEPTION
    // Complete, in case that the call was successful and the operation has been completed
    val isSuccessful = isSuccessful && functionResponse == VehicleFunctionResponse.COMPLETED
    return functionResponse to isSuccessful
}

internal suspend fun DoorsAndWindowsModel.setUnlock(
    value: Boolean,
    emit: (OperationUpdate) -> Unit
) {
    emit(OperationStarted().also {
        it.info = Info(
            if (value) getTs(R.string.mycar_doors_and_windows_lock_operation_unlocking) else getTs(R.string.mycar_doors_and_windows_lock_operation_locking),
            getTs(R.string.mycar_doors_and_windows_sending_to_car)
        )
    })
    // This reads the derived pakConnectionState, which is DISCONNECTED while provisioning is
    // PENDING or UNASSIGNING, so those cases take the cloud path even when the raw link is
    // connected.
    if (pakConnectionState.value == ConnectionState.CONNECTED) {
        val pakHandler: PakHandler by inject()
        pakHandler.unlock(value, emit)
    } else {
        remoteSetUnlock(value, emit)
    }
}

/**
 * Returns true while pakConnectionState is CONNECTED, so shadow snapshots leave door and lock
 * values alone during that link. It also returns true while the car info model's navigationState
 * is UNKNOWN.
 */
fun DoorsAndWindowsModel.shouldSkipApplyCCCDoorsState(): Boolean {
    if (pakConnectionState.value == ConnectionState.CONNECTED) {
        return true
    }
    return modelContext.carModel.carInfoModel.navigationState.value == NavigationState.UNKNOWN
}

// Sets the provision status from the master key of this vehicle in the digital key matching the current certificate id
fun DoorsAndWindowsModel.applyToModel(digitalKeysResponse: DigitalKeysResponse) {
    val currentCertId = currentCertificateId.value
    // With no current certificate id, the existing pakProvisionStatus is kept rather than reset.
    if (currentCertId.isBlank()) {
        return
    }
    // Any missing step falls back to UNDEFINED: no keys, no key with this id, no master key for
    // this VIN, or no booking status.
    pakProvisionStatus.value = (digitalKeysResponse.keys
        ?.find { it.keyId == currentCertId }
        ?.masterKeysInfo
        ?.find { it.vin == modelContext.vin }
        ?.masterKeyBookingStatus
        ?.toPakProvisionStatus()
        ?: PakProvisionStatus.UNDEFINED
    )
}
