/*
 * Declares suspend remote requests by brand and region: agreement info for one VIN, and an untyped
 * result for a list.
 */
package usecase

import app.profile.AgreementInfo
import app.result.ApiResult

interface VehicleRemoteSource {
    suspend fun requestVehicleDetails(brand: String, region: String, vin: String): ApiResult<AgreementInfo>
    suspend fun requestVehiclesWithList(brand: String, region: String, locationList: ArrayList<*>) : Any
}
