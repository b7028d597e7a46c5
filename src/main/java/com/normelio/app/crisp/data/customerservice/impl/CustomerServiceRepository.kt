/*
 * Sends a device's push token and app version to the customer service API in one request, and
 * turns any unsuccessful HTTP response into an exception.
 */
package com.normelio.app.crisp.data.customerservice.impl

import com.normelio.app.crisp.data.api.CustomerServiceApiDataSource
import com.normelio.app.crisp.data.api.dto.UpdatePushTokenRequest
import com.normelio.app.crisp.data.customerservice.ICustomerServiceRepository
import retrofit2.HttpException

class CustomerServiceRepository(
    override var hasMockedDataSource: Boolean,
    override val customerServiceApi: CustomerServiceApiDataSource,
) : ICustomerServiceRepository {
    override fun setRollingMockedStatesFlag(toRoll: Boolean) {}
    override suspend fun updatePushToken(deviceUuid: String, token: String, appVersion: String) {
        val response = customerServiceApi.services.updatePushToken(
            UpdatePushTokenRequest(deviceUuid, token, appVersion)
        )
        // Failure reaches callers only as a thrown HttpException; on success the response body is
        // not read.
        if (!response.isSuccessful) throw HttpException(response)
    }
}
