package vehicleactions

import eu.normelio.module.vehicle.action.ClimateAction
import eu.normelio.module.vehicle.action.EngineAction
import eu.normelio.module.vehicle.action.HornAction
import eu.normelio.module.vehicle.action.LightAction
import eu.normelio.module.vehicle.action.LockAction

/** The car's status and the commands it takes; each implementation says what it returns. */
interface VehicleActions {
    suspend fun getVehicleStatus(): Any
    suspend fun sendClimateAction(climateAction: ClimateAction): Any
    suspend fun sendEngineAction(engineAction: EngineAction): Any
    suspend fun sendHornAction(hornAction: HornAction): Any
    suspend fun sendLightAction(lightAction: LightAction): Any
    suspend fun sendLockAction(lockAction: LockAction): Any
}
