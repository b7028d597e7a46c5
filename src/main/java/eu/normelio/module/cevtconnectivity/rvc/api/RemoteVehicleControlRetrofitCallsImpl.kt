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

/**
 * Turns app-level actions into fixed request bodies. Only the fields that depend on the action
 * change between calls.
 */
class RemoteVehicleControlRetrofitCallsImpl: RemoteVehicleControlRetrofitCalls {

    /**
     * Asks the provider on every call instead of keeping the api in this instance.
     */
    fun getApi(): RemoteVehicleControlApi = RemoteVehicleApiProvider.getApi()

    /**
     * Every body field except command is constant, so each ON request asks for the same level,
     * schedule and items.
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
                climateLevel = ClimateLevel.LOW,
                command = if (climateAction == ClimateAction.ON) {
                    Command.START
                } else {
                    // Any ClimateAction other than ON sends STOP.
                    Command.STOP
                },
                dayOfWeek = listOf(Dayofweek.ONCE),
                defaultTemp = 1,
                heatItems = listOf(HeatItems.STEERINGWHEEL),
                levelId = 1,
                startTime = "00:00",
                strategyId = 1,
                strategyOpen = true,
                temp = "1",
                viceSeatHeat = true,
                ventilationItems = listOf(VentilationItems.FRONTLEFT)
            ),
        )

    /**
     * The when has no else branch, so a new EngineAction value must be mapped here before this
     * compiles.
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
                remoteCommand = when (engineAction) {
                    EngineAction.START -> Command.START
                    EngineAction.TURN_OFF -> Command.STOP
                },
                timelyLength = 90
            ),
        )

    /**
     * remoteCommand is always START; only control changes between calls.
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
                remoteCommand = Command.START,
                controlMode = control,
            )
        )

    /**
     * Always locks all doors. clearBox lists only TRUNK, while the unlock request sends every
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
                doors = listOf(Door.ALL_DOORS),
                clearBox = listOf(Target.TRUNK)
            ),
        )

    /**
     * Always unlocks all doors, with numOfPeople and overTime fixed at zero.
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
                doors = listOf(Door.ALL_DOORS),
                clearBox = Target.allValues,
                numOfPeople = 0,
                overTime = 0
            ),
        )

}
