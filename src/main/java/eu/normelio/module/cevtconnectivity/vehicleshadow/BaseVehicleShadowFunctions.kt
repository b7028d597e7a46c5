/*
 * Declares the vehicle shadow queries a connectivity implementation must offer: one per sub-state,
 * plus getAll for the whole shadow. Every method returns Unit and takes a CcParameters. Its first
 * type argument is the response model for that query, and its second is always
 * VehicleFunctionResponse. Six methods accept a vin that defaults to the currently selected VIN.
 * The rest take no vin, which leaves the choice of vehicle to the implementation.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow

import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponse
import eu.normelio.module.cevtconnectivity.getCcDependencies
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetBulbStatusResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetCentralLockingStatusResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetChargeLidStatusResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetChargerStatusResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetDoorLocksStatusResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetDoorsStateResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetEngineHoodStatusResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetEngineStatusResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetPreClimateActiveResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetServiceMaintenanceDataResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetSunroofOpenStatusResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetTankFlapStatusResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetTrunkOpenStatusResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetTyresStatusResponse
import eu.normelio.module.cevtconnectivity.vehicleshadow.model.V1GetUsageModeResponse
import eu.normelio.module.vehicle.response.VehicleFunctionResponse
import eu.normelio.module.vehicle.util.CcParameters

/**
 * Implementations may not redeclare the vin defaults, because Kotlin applies the defaults written
 * here to every override.
 */
interface BaseVehicleShadowFunctions {
    /**
     * The default reads getCcDependencies().selectedVin on each call rather than once, so a later
     * change of the selected vehicle is picked up. Because vin comes before the non-default
     * ccParameters, relying on the default needs a named argument, e.g. getAll(ccParameters = p).
     */
    fun getAll(
        vin: String = getCcDependencies().selectedVin,
        ccParameters: CcParameters<VehicleShadowResponse, VehicleFunctionResponse>
    )

    fun getCentralLockingStatus(
        vin: String = getCcDependencies().selectedVin,
        ccParameters: CcParameters<V1GetCentralLockingStatusResponse, VehicleFunctionResponse>
    )

    /**
     * There is no vin here, so unlike getCentralLockingStatus, callers cannot point this query at
     * a vehicle other than the one the implementation uses.
     */
    fun getDoorsState(ccParameters: CcParameters<V1GetDoorsStateResponse, VehicleFunctionResponse>)

    fun getEngineStatus(ccParameters: CcParameters<V1GetEngineStatusResponse, VehicleFunctionResponse>)

    fun getPreClimateActive(ccParameters: CcParameters<V1GetPreClimateActiveResponse, VehicleFunctionResponse>)

    fun getChargeLidStatus(ccParameters: CcParameters<V1GetChargeLidStatusResponse, VehicleFunctionResponse>)

    fun getSunRoofOpenStatus(ccParameters: CcParameters<V1GetSunroofOpenStatusResponse, VehicleFunctionResponse>)

    fun getUsageMode(ccParameters: CcParameters<V1GetUsageModeResponse, VehicleFunctionResponse>)

    fun getTyresStatus(
        vin: String = getCcDependencies().selectedVin,
        ccParameters: CcParameters<V1GetTyresStatusResponse, VehicleFunctionResponse>
    )

    fun getChargerStatus(
        vin: String = getCcDependencies().selectedVin,
        ccParameters: CcParameters<V1GetChargerStatusResponse, VehicleFunctionResponse>
    )

    fun getBulbsStatus(
        vin: String = getCcDependencies().selectedVin,
        ccParameters: CcParameters<V1GetBulbStatusResponse, VehicleFunctionResponse>
    )

    fun getTrunkOpenStatus(ccParameters: CcParameters<V1GetTrunkOpenStatusResponse, VehicleFunctionResponse>)

    fun getDoorLockStatus(
        vin: String = getCcDependencies().selectedVin,
        ccParameters: CcParameters<V1GetDoorLocksStatusResponse, VehicleFunctionResponse>
    )

    fun getEngineHoodStatus(ccParameters: CcParameters<V1GetEngineHoodStatusResponse, VehicleFunctionResponse>)

    fun getTankFlapStatus(ccParameters: CcParameters<V1GetTankFlapStatusResponse, VehicleFunctionResponse>)

    /**
     * Typed on V1GetServiceMaintenanceDataResponse, while the second CcParameters argument stays
     * VehicleFunctionResponse, as in every member of this interface.
     */
    fun getServiceMaintenanceData(ccParameters: CcParameters<V1GetServiceMaintenanceDataResponse, VehicleFunctionResponse>)

}
