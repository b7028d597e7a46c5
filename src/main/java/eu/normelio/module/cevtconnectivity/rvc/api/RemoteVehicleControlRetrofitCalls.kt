/*
 * Defines the caller-facing command interface, which takes plain vehicle actions instead of
 * request bodies. When the caller leaves out userId or vin, it fills them from ccDependencies.
 * RemoteVehicleControlRetrofitCallsImpl turns each call into a concrete request.
 */
package eu.normelio.module.cevtconnectivity.rvc.api

import eu.normelio.module.cevtconnectivity.ccDependencies
import eu.normelio.module.cevtconnectivity.model.retrofit.RawRetrofitCaller
import eu.normelio.module.cevtconnectivity.rvc.api.model.Control
import eu.normelio.module.cevtconnectivity.rvc.api.response.AckResponse
import eu.normelio.module.vehicle.action.ClimateAction
import eu.normelio.module.vehicle.action.EngineAction

import retrofit2.Response

interface RemoteVehicleControlRetrofitCalls: RawRetrofitCaller {

    /**
     * Kotlin evaluates these defaults on each call, so userId and selectedVin are read from
     * ccDependencies at call time. The implementing overrides inherit these defaults, because
     * overrides cannot declare their own.
     */
    suspend fun sendClimateCommand(
        climateAction: ClimateAction,
        userId: String = ccDependencies.userId,
        vin: String = ccDependencies.selectedVin,
        traceId: String? = null,
    ): Response<AckResponse>

    suspend fun sendEngineCommand(
        engineAction: EngineAction,
        userId: String = ccDependencies.userId,
        vin: String = ccDependencies.selectedVin,
        traceId: String? = null,
    ): Response<AckResponse>

    /**
     * control comes after vin and has no default, so a caller relying on the userId and vin
     * defaults must pass control by name.
     */
    suspend fun sendHonkFlashCommand(
        userId: String = ccDependencies.userId,
        vin: String = ccDependencies.selectedVin,
        control: Control,
        traceId: String? = null,
    ): Response<AckResponse>

    suspend fun sendLockCommand(
        userId: String = ccDependencies.userId,
        vin: String = ccDependencies.selectedVin,
        traceId: String? = null,
    ): Response<AckResponse>

    suspend fun sendUnlockCommand(
        userId: String = ccDependencies.userId,
        vin: String = ccDependencies.selectedVin,
        traceId: String? = null,
    ): Response<AckResponse>

}
