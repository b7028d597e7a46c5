/*
 * Builds the vehicle data for the assembler from an address result, a name map, and a result whose
 * list tells whether any vehicle exists.
 */
package app.carstatus

import app.apiresult.ApiResult
import app.vehicle.CarStatus

class CombinedCarStatusMapper(
    private val vehicleAddressResult: ApiResult<String?>,
    private val vinToVehicleNames: Map<String, String>,
    private val vehicleNamesResult: ApiResult<*>
) {
    fun build(): CarStatus.VehicleDataInternal {
        // A successful empty list gives false and any non-success gives null; the data must be a
        // Collection or the cast throws.
        val hasVehicle = when(vehicleNamesResult) {
            is ApiResult.Success -> (vehicleNamesResult.data as Collection<*>).isNotEmpty()
            else -> null
        }
        return CarStatus.VehicleDataInternal(
            vehicleAddressResult.getOrNull(),
            vinToVehicleNames,
            hasVehicle
        )
    }
}
