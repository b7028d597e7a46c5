/*
 * Declares remote vehicle commands for lock, horn, light, climate and engine actions, plus a
 * status query. Every method returns Unit, so callers get nothing back directly and rely on the
 * CcParameters they pass. The five action methods type it with VehicleFunctionResponse twice.
 */
package eu.normelio.module.vehicle

import eu.normelio.module.vehicle.action.ClimateAction
import eu.normelio.module.vehicle.action.EngineAction
import eu.normelio.module.vehicle.action.HornAction
import eu.normelio.module.vehicle.action.LightAction
import eu.normelio.module.vehicle.action.LockAction
import eu.normelio.module.vehicle.model.VehicleStatus
import eu.normelio.module.vehicle.response.VehicleFunctionResponse
import eu.normelio.module.vehicle.util.CcParameters

/**
 * Base vehicle functions.
 */
public interface BaseVehicleFunctions {

    fun sendLockAction(
        lockAction: LockAction,
        ccParameters: CcParameters<VehicleFunctionResponse, VehicleFunctionResponse>
    )

    fun sendHornAction(
        hornAction: HornAction,
        ccParameters: CcParameters<VehicleFunctionResponse, VehicleFunctionResponse>
    )

    fun sendLightAction(
        lightAction: LightAction,
        ccParameters: CcParameters<VehicleFunctionResponse, VehicleFunctionResponse>
    )

    fun sendClimateAction(
        climateAction: ClimateAction,
        ccParameters: CcParameters<VehicleFunctionResponse, VehicleFunctionResponse>
    )

    fun sendEngineAction(
        engineAction: EngineAction,
        ccParameters: CcParameters<VehicleFunctionResponse, VehicleFunctionResponse>
    )

    /**
     * Unlike the action methods, this one takes no action value, and the first type argument of
     * its CcParameters is VehicleStatus rather than VehicleFunctionResponse.
     */
    fun getVehicleStatus(ccParameters: CcParameters<VehicleStatus, VehicleFunctionResponse>)

}
