/*
 * Turns the action-level calls of RemoteVehicleControlRetrofitCalls into concrete request bodies.
 * It forwards them, with the caller's trace id, userId and vin, to the Retrofit interface from
 * RemoteVehicleApiProvider. Each method builds one request, makes one POST and returns the
 * Response unchanged, so callers decide how to treat status codes and errors. The class holds no
 * state of its own. Only the climate action, the engine action and the honk-flash control vary the
 * bodies; every other field is a fixed value.
 */
package eu.normelio.module.cevtconnectivity.rvc.api

import eu.normelio.module.cevtconnectivity.rvc.api.model.ClimateLevel
import eu.normelio.module.cevtconnectivity.rvc.api.model.Command
import eu.normelio.module.cevtconnectivity.rvc.api.model.Control
import eu.normelio.module.cevtconnectivity.rvc.api.model.Dayofweek
import eu.normelio.module.cevtconnectivity.rvc.api.model.Door
import eu.normelio.module.cevtconnectivity.rvc.api.model.HeatItems
import eu.normelio.module.cevtconnectivity.rvc.api.model.Target
import eu.normelio.module.cevtconnectivity.rvc.api.model.VentilationItems
import eu.normelio.module.cevtconnectivity.rvc.api.request.ClimateControlRequest
import eu.normelio.module.cevtconnectivity.rvc.api.request.EngineControlRequest
import eu.normelio.module.cevtconnectivity.rvc.api.request.HonkFlashRequest
import eu.normelio.module.cevtconnectivity.rvc.api.request.LockRequest
import eu.normelio.module.cevtconnectivity.rvc.api.request.UnlockRequest
import eu.normelio.module.cevtconnectivity.rvc.api.response.AckResponse
import eu.normelio.module.vehicle.action.ClimateAction
import eu.normelio.module.vehicle.action.EngineAction

import retrofit2.Response

class RemoteVehicleControlRetrofitCallsImpl: RemoteVehicleControlRetrofitCalls {

    /**
     * Every send method reads the client through this getter at call time instead of keeping it in
     * a field.
     */
    internal fun getApi(): RemoteVehicleControlApi = RemoteVehicleApiProvider.api

    /**
     * Only command depends on climateAction. The level, temperature, schedule, timer and item
     * lists are the same in every climate request this method sends.
     */
    override suspend fun sendClimateCommand(
        climateAction: ClimateAction,
        userId: String,
        vin: String,
        traceId: String?,
    ): Response<AckResponse> = getApi()
        .sendClimateCommand(
            customTraceId = traceId,
            userId = userId,
            vin = vin,
            climateRequest = ClimateControlRequest(
                climatelevel = ClimateLevel.LOW,
                command = if (climateAction == ClimateAction.ON) {
                    Command.START
                } else {
                    // Any ClimateAction other than ON lands here and sends STOP, not just an
                    // explicit off value.
                    Command.STOP
                },
                dayofweek = listOf(Dayofweek.ONCE),
                durationInSeconds = 0,
                heatItems = listOf(HeatItems.STEERINGWHEEL),
                scheduledTime = 0L,
                startTimeOfDay = "00:00",
                temperature = 1,
                timerActivation = true,
                timerId = "1",
                useConditioner = true,
                ventilationItems = listOf(VentilationItems.FRONTLEFT)
            ),
        )

    /**
     * The engine run duration is fixed at 90 seconds for both start and stop requests; only
     * command varies.
     */
    override suspend fun sendEngineCommand(
        engineAction: EngineAction,
        userId: String,
        vin: String,
        traceId: String?,
    ): Response<AckResponse> = getApi()
        .sendEngineCommand(
            customTraceId = traceId,
            userId = userId,
            vin = vin,
            engineControlRequest = EngineControlRequest(
                command = when (engineAction) {
                    // Used as an expression with no else branch, this when must be exhaustive.
                    // START and TURN_OFF therefore cover every EngineAction, and adding a new
                    // value will fail compilation here until it is mapped.
                    EngineAction.START -> Command.START
                    EngineAction.TURN_OFF -> Command.STOP
                },
                durationInSeconds = 90
            ),
        )

    /**
     * command is always START; only control changes between calls.
     */
    override suspend fun sendHonkFlashCommand(
        userId: String,
        vin: String,
        control: Control,
        traceId: String?,
    ): Response<AckResponse> = getApi()
        .sendHonkFlashCommand(
            customTraceId = traceId,
            userId = userId,
            vin = vin,
            honkFlashRequest = HonkFlashRequest(
                command = Command.START,
                control = control,
            )
        )

    /**
     * Always locks all doors. targetItems lists only TRUNK, while the unlock request sends every
     * Target value.
     */
    override suspend fun sendLockCommand(
        userId: String,
        vin: String,
        traceId: String?,
    ): Response<AckResponse> = getApi()
        .sendLockCommand(
            customTraceId = traceId,
            userId = userId,
            vin = vin,
            lockRequest = LockRequest(
                doorItems = listOf(Door.ALL_DOORS),
                targetItems = listOf(Target.TRUNK)
            ),
        )

    /**
     * Always unlocks all doors, with durationInSeconds and timeStart fixed at zero.
     */
    override suspend fun sendUnlockCommand(
        userId: String,
        vin: String,
        traceId: String?,
    ): Response<AckResponse> = getApi()
        .sendUnlockCommand(
            customTraceId = traceId,
            userId = userId,
            vin = vin,
            unlockRequest = UnlockRequest(
                doorItems = listOf(Door.ALL_DOORS),
                targetItems = Target.allValues,
                durationInSeconds = 0,
                timeStart = 0
            ),
        )

}
