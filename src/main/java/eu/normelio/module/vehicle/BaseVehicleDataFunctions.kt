/*
 * Declares one request for a VehicleRecord that takes a CcParameters typed with VehicleRecord and
 * VehicleFunctionResponse.
 */
package eu.normelio.module.vehicle

import eu.normelio.module.vehicle.model.VehicleRecord
import eu.normelio.module.vehicle.response.VehicleFunctionResponse
import eu.normelio.module.vehicle.util.CcParameters

interface BaseVehicleDataFunctions {

    fun getVehicleRecord(ccParameters: CcParameters<VehicleRecord, VehicleFunctionResponse>)

}
