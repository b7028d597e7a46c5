/*
 * Wraps the vehicle-data endpoint in a call whose user and VIN default to the current
 * ccDependencies values.
 */
package eu.normelio.module.cevtconnectivity.vehicledata.api

import eu.normelio.model.connectivity.vehicledata.RecordResponse
import eu.normelio.module.cevtconnectivity.ccDependencies
import eu.normelio.module.cevtconnectivity.model.retrofit.RawRetrofitCaller
import retrofit2.Response

interface VehicleDataRetrofitCalls : RawRetrofitCaller {

    /**
     * Defaults are read at each call, so a newly selected VIN applies to later calls, and
     * implementations inherit these defaults.
     */
    suspend fun getVehicleRecord(
        userId: String = ccDependencies.userId,
        vin: String = ccDependencies.selectedVin,
        traceId: String? = null
    ): Response<RecordResponse>
}
