/*
 * Declares the PUT that sends the device push token; returning Response leaves HTTP status checks
 * to the caller.
 */
package com.normelio.app.crisp.data.api

import com.normelio.app.crisp.data.api.dto.UpdatePushTokenRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

interface CustomerServiceApiInterface {

    @PUT("api/customer/update-customer-device")
    suspend fun updatePushToken(
        @Body updatePushTokenRequest: UpdatePushTokenRequest,
    ): Response<String?>
}
