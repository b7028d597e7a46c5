/*
 * Fetches vehicle details by VIN through the gateway endpoint and reduces the reply to the
 * registration number behind IGatewayApiDataSource. The call runs inside
 * ApiResult.processTimeoutResult, and map is given one log text for each non-success outcome.
 */
package com.normelio.app.crisp.data.api

import app.apiresult.ApiResult

import com.normelio.app.crisp.data.AppContainer
import com.normelio.app.crisp.data.api.dto.VehicleDetailsRequest
import com.normelio.app.crisp.data.vehicle.VehicleDetails

class GatewayApiDataSource(appContainer: AppContainer) : BaseApiDataSource(appContainer, "https://customer-service.example"), IGatewayApiDataSource {

    private val services: GatewayApiInterface = client.create(GatewayApiInterface::class.java)

    override suspend fun getVehicleDetails(vin: String): ApiResult<VehicleDetails> {
        // Only the registration number is taken from the response.
        return ApiResult.processTimeoutResult { services.getVehicleDetails(VehicleDetailsRequest(vin = vin)) }
            .map(
                nullLog = "carRoles getVehicleDetails: null",
                errorLog = "carRoles getVehicleDetails: Error",
                timeoutLog = "carRoles getVehicleDetails: Timeout",
                failureLog = "carRoles getVehicleDetails: Failure",
            ) {
                // Safe calls mean a null body or missing vehicleDetails still yields a
                // VehicleDetails, with a null registrationNumber.
                VehicleDetails(registrationNumber = it?.vehicleDetails?.registrationNumber)
            }
    }
}
