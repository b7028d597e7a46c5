package com.normelio.app.crisp.data.api

import app.apiresult.ApiResult

import com.normelio.app.crisp.data.AppContainer
import com.normelio.app.crisp.data.api.dto.VehicleDetailsRequest
import com.normelio.app.crisp.data.vehicle.VehicleDetails

/**
 * Uses the same base URL as CustomerServiceApiDataSource, with its own client.
 */
class GatewayApiDataSource(appContainer: AppContainer) : BaseApiDataSource(appContainer, "https://customer-service.example"), IGatewayApiDataSource {

    private val services: GatewayApiInterface = client.create(GatewayApiInterface::class.java)

    override suspend fun getVehicleDetails(vin: String): ApiResult<VehicleDetails> {
        // Only the registration number is taken from the response.
        return ApiResult.safeApiCall { services.getVehicleDetails(VehicleDetailsRequest(vin = vin)) }
            .map(
                nullMessage = "carRoles getVehicleDetails: null",
                errorMessage = "carRoles getVehicleDetails: Error",
                timeoutMessage = "carRoles getVehicleDetails: Timeout",
                failureMessage = "carRoles getVehicleDetails: Failure",
            ) {
                // A null body or missing details gives a null registration number, not a failure.
                VehicleDetails(registrationNumber = it?.vehicleDetails?.registrationNumber)
            }
    }
}
