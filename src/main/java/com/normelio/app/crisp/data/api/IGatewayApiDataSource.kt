/*
 * Abstracts the VIN lookup so callers depend on ApiResult, not Retrofit.
 */
package com.normelio.app.crisp.data.api

import app.apiresult.ApiResult

import com.normelio.app.crisp.data.vehicle.VehicleDetails

interface IGatewayApiDataSource {
    suspend fun getVehicleDetails(vin: String): ApiResult<VehicleDetails>
}
