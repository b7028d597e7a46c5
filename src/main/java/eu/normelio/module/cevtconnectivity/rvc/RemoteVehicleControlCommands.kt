/*
 * Sends remote vehicle commands through the Retrofit calls in the retrofit field, each of which
 * returns an AckResponse. Every implemented send method wraps its Retrofit call in a suspend
 * lambda that carries the trace ID from its CcParameters. That lambda goes to the CcParameters
 * overload of performVehicleFunctionCall, which unpacks the callbacks and delegates to the
 * three-argument overload. That overload hands the call to performCall and turns the outcome into
 * a VehicleFunctionResponse for the caller's callbacks. Vehicle status is not fetched.
 */
package eu.normelio.module.cevtconnectivity.rvc

import android.util.Log
import eu.normelio.module.cevtconnectivity.model.retrofit.AccessibleRetrofitCaller
import eu.normelio.module.cevtconnectivity.rvc.api.RemoteVehicleControlRetrofitCallsImpl
import eu.normelio.module.cevtconnectivity.rvc.api.model.Control
import eu.normelio.module.cevtconnectivity.rvc.api.response.AckResponse
import eu.normelio.module.cevtconnectivity.rvc.api.response.resolveVehicleFunctionResponse
import eu.normelio.module.cevtconnectivity.util.performCall
import eu.normelio.module.vehicle.BaseVehicleFunctions
import eu.normelio.module.vehicle.action.ClimateAction
import eu.normelio.module.vehicle.action.EngineAction
import eu.normelio.module.vehicle.action.HornAction
import eu.normelio.module.vehicle.action.LightAction
import eu.normelio.module.vehicle.action.LockAction
import eu.normelio.module.vehicle.model.VehicleStatus
import eu.normelio.module.vehicle.response.VehicleFunctionResponse
import eu.normelio.module.vehicle.util.CcParameters
import retrofit2.Response as ResultWrapper

@Suppress("TooManyFunctions")
class RemoteVehicleControlCommands : BaseVehicleFunctions, AccessibleRetrofitCaller {

    private val tag = RemoteVehicleControlCommands::class.simpleName
    /**
     * Overrides the AccessibleRetrofitCaller property. One instance is created per
     * RemoteVehicleControlCommands and shared by every command below.
     */
    override val retrofit = RemoteVehicleControlRetrofitCallsImpl()

    private fun logNyi() {
        Log.w(tag, "Call not yet implemented!")
    }

    /**
     * Takes the success and error callbacks out of ccParameters so each send method passes a
     * single object. The trace ID is read separately inside each call lambda.
     */
    private fun performVehicleFunctionCall(
        ccParameters: CcParameters<VehicleFunctionResponse, VehicleFunctionResponse>,
        call: suspend () -> ResultWrapper<AckResponse>
    ) {
        performVehicleFunctionCall(
            ccParameters.onSuccess,
            ccParameters.onError,
            call
        )
    }

    /**
     * Neither callback in ccParameters is called here, so the caller gets no result.
     */
    override fun getVehicleStatus(
        ccParameters: CcParameters<VehicleStatus, VehicleFunctionResponse>
    ) {
        logNyi()
    }

    override fun sendClimateAction(
        climateAction: ClimateAction,
        ccParameters: CcParameters<VehicleFunctionResponse, VehicleFunctionResponse>
    ) {
        performVehicleFunctionCall(ccParameters) {
            retrofit.sendClimateCommand(
                climateAction = climateAction,
                traceId = ccParameters.traceId
            )
        }
    }

    override fun sendEngineAction(
        engineAction: EngineAction,
        ccParameters: CcParameters<VehicleFunctionResponse, VehicleFunctionResponse>
    ) {
        performVehicleFunctionCall(ccParameters) {
            retrofit.sendEngineCommand(
                engineAction = engineAction,
                traceId = ccParameters.traceId
            )
        }
    }

    override fun sendHornAction(
        hornAction: HornAction,
        ccParameters: CcParameters<VehicleFunctionResponse, VehicleFunctionResponse>
    ) {
        // hornAction is not read. Every horn request sends the HONK control through the shared
        // sendHonkFlashCommand call.
        performVehicleFunctionCall(ccParameters) {
            retrofit.sendHonkFlashCommand(
                control = Control.HONK,
                traceId = ccParameters.traceId
            )
        }
    }

    override fun sendLightAction(
        lightAction: LightAction,
        ccParameters: CcParameters<VehicleFunctionResponse, VehicleFunctionResponse>
    ) {
        // Same call as the horn command but with the FLASH control. lightAction is not read.
        performVehicleFunctionCall(ccParameters) {
            retrofit.sendHonkFlashCommand(
                control = Control.FLASH,
                traceId = ccParameters.traceId
            )
        }
    }

    override fun sendLockAction(
        lockAction: LockAction,
        ccParameters: CcParameters<VehicleFunctionResponse, VehicleFunctionResponse>
    ) {
        // LOCK and UNLOCK map to separate Retrofit calls that share the same callbacks and trace
        // ID.
        when (lockAction) {
            LockAction.LOCK -> {
                performVehicleFunctionCall(ccParameters) {
                    retrofit.sendLockCommand(
                        traceId = ccParameters.traceId
                    )
                }
            }
            LockAction.UNLOCK -> {
                performVehicleFunctionCall(ccParameters) {
                    retrofit.sendUnlockCommand(
                        traceId = ccParameters.traceId
                    )
                }
            }
        }
    }

    /**
     * Adapts performCall's AckResponse callbacks to the caller's VehicleFunctionResponse
     * callbacks. Either callback may be null, in which case it is skipped.
     */
    private fun performVehicleFunctionCall(
        onSuccess: ((VehicleFunctionResponse, String?) -> Unit)?,
        onError: ((VehicleFunctionResponse) -> Unit)?,
        call: suspend () -> ResultWrapper<AckResponse>
    ) {
        // Success needs both the acknowledged flag and a resolved COMPLETED status. An
        // acknowledged response that resolves to anything else, or an unacknowledged one that
        // resolves to COMPLETED, goes to onError with the resolved value. Any request error is
        // reported as IO_EXCEPTION, and its details are dropped.
        performCall(
            onSuccess = { response: AckResponse, uploadId: String? ->
                val vehicleFunctionResponse = response.resolveVehicleFunctionResponse()
                if (response.acknowledged && vehicleFunctionResponse == VehicleFunctionResponse.COMPLETED) {
                    onSuccess?.invoke(
                        VehicleFunctionResponse.COMPLETED,
                        uploadId
                    )
                } else {
                    onError?.invoke(vehicleFunctionResponse)
                }
            },
            onError = { requestError ->
                onError?.invoke(VehicleFunctionResponse.IO_EXCEPTION)
            },
            call = call
        )
    }

}
