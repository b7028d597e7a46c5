/*
 * Declares the gateway POST that takes a VIN wrapped in VehicleDetailsRequest as a JSON body and
 * returns the raw Response.
 */
package com.normelio.app.crisp.data.api

import com.normelio.app.crisp.data.api.dto.VehicleDetailsRequest
import com.normelio.app.crisp.data.api.dto.VehicleDetailsResult

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface GatewayApiInterface {

    @POST("api/vehicle-customer-detail")
    suspend fun getVehicleDetails(@Body vehicleDetailsRequest: VehicleDetailsRequest): Response<VehicleDetailsResult>

}
