/*
 * Connects the climate model to the vehicle backend. applyToModel copies climate state and
 * timestamps from vehicle shadow responses into a ClimateModel. Non-HEV cars take values from the
 * VCS response, and HEV cars take only the engine timestamp from the BVS response.
 * remoteSetClimate runs one remote toggle as a series of updates. It emits a started update, then
 * sends a climate command or, on HEV cars, an engine command. It then polls the backend until the
 * model's climate value matches the request, and ends with a success or a failure update.
 */
package eu.normelio.module.myvehicle.carmodel

import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseBvs
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseVcs
import eu.normelio.module.cevtconnectivity.rvc.api.RemoteVehicleControlRetrofitCalls
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.backend.BackendFetcher
import eu.normelio.module.myvehicle.model.Info
import eu.normelio.module.myvehicle.model.OperationFailed
import eu.normelio.module.myvehicle.model.OperationStarted
import eu.normelio.module.myvehicle.model.OperationSuccess
import eu.normelio.module.myvehicle.model.OperationUpdate
import eu.normelio.module.myvehicle.model.property.TimeProperty
import eu.normelio.module.translation.getTs
import eu.normelio.module.vehicle.action.EngineAction
import kotlin.coroutines.cancellation.CancellationException
import org.koin.java.KoinJavaComponent.getKoin

internal fun ClimateModel.applyToModel(vcs: VehicleShadowResponseVcs) {
    val carType = carType.value
    // This covers non-HEV cars only, because the HEV climate value is derived in ClimateModel's
    // listener from usage mode and engine status.
    if (carType != CarType.HEV) {
        climate.setOrUnknown(vcs.preclimateActive)
        updatedTimestamp.set(vcs.preclimateUpdatedAt)
    }
}

internal suspend fun ClimateModel.remoteSetClimate(
    targetValue: Boolean,
    emit: (OperationUpdate) -> Unit
) {
    // Both dependencies are resolved lazily from Koin, so BackendFetcher is looked up only if the
    // command was acknowledged.
    val backendFetcher by lazy { getKoin().get<BackendFetcher>() }
    val remoteVehicleControlCalls by lazy { getKoin().get<RemoteVehicleControlRetrofitCalls>() }
    // The car type is read once, so the command path chosen here stays fixed for the whole
    // operation.
    val isHev = isHev()
    // Always emit started and success or fail
    val started = OperationStarted()
    val descriptions = getTs(
        if (targetValue) {
            R.string.mycar_climate_starting
        } else {
            R.string.mycar_climate_stopping
        }
    )
    val description = getTs(R.string.mycar_climate_sending_to_car)
    started.info = Info(descriptions, description)
    emit(started)
    // Describes the command that was sent; reported with a failure
    var commandDetails: String? = null
    // Any exception other than cancellation while sending counts as a failure, so a failed update
    // is still emitted after the started one.
    var success = try {
        if (isHev.not()) {
            val climateAction = targetValue.resolveClimateAction()
            commandDetails = "Using climate control value = $climateAction"
            // The second element of the acknowledgement result is used as the success flag.
            remoteVehicleControlCalls.sendClimateCommand(climateAction = climateAction)
                .resolveAckResponse().second
        } else {
            val engineActionValue =
                if (targetValue) EngineAction.START else EngineAction.TURN_OFF
            commandDetails = "HEV, using engine value = $engineActionValue"
            remoteVehicleControlCalls.sendEngineCommand(engineAction = engineActionValue)
                .resolveAckResponse().second
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        false
    }
    // An acknowledgement is not enough on its own. For example, with targetValue true this waits
    // until climate.value becomes true after a fetch.
    if (success) {
        // 50 retries give fetchUntil a timeout of 25 seconds.
        val maxRetries = 50
        // fetchUntil checks every 500 ms, so maxRetries checks take maxRetries / 2 seconds.
        success = backendFetcher.fetchUntil(types = fetchTypes, timeoutSec = maxRetries / 2) {
            this.climate.value == targetValue
        }
    }
    if (success) {
        val shortDescr = getTs(
            if (targetValue) {
                R.string.mycar_climate_started_climate_control
            } else {
                R.string.mycar_climate_stopped_climate_control
            }
        )
        // Only a start adds a second line of text; a stop leaves the description empty.
        val descText = if (targetValue) {
            getTs(R.string.mycar_climate_comfy)
        } else ""
        val phaseTwoUpdate = OperationSuccess()
        phaseTwoUpdate.info = Info(shortDescr, descText)
        emit(phaseTwoUpdate)
    } else {
        val shortDesc = getTs(
            if (targetValue) {
                R.string.mycar_climate_not_started
            } else {
                R.string.mycar_climate_not_stopped
            }
        )
        val descText = getTs(R.string.mycar_climate_failed)
        // The command description becomes the failure reason, so it is also reported when the
        // command was acknowledged but polling ran out of time.
        val phaseTwoUpdate = OperationFailed(reason = commandDetails)
        phaseTwoUpdate.info = Info(shortDesc, descText)
        emit(phaseTwoUpdate)
    }
}

/**
 * HEV cars take only the engine status timestamp here, and their climate value comes from the
 * listener in ClimateModel.
 */
internal fun ClimateModel.applyToModel(bvc: VehicleShadowResponseBvs) {
    val carType = carType.value
    if (carType == CarType.HEV) {
        updatedTimestamp.set(bvc.engineStatusUpdatedAt)
    }
}
