/*
 * Adds API version, auth token, device id and customer headers to each outgoing OkHttp request,
 * reading the values from the user profile and app storage held by the container. A null container
 * or a missing value becomes an empty string, which is logged but does not stop the request.
 */
package app.network

import com.normelio.app.crisp.data.AppContainer
import eu.normelio.module.core.network.containers.AppStorageContainer
import eu.normelio.module.core.network.containers.UserProfileContainer
import logging.Logger.appLogger
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor (
    private val container: AppContainer?
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val profile: UserProfileContainer? = container?.userProfileRepository
        val storage: AppStorageContainer? = container?.appStorageRepository

        val authToken = profile?.authToken.orEmpty()
        val deviceId = storage?.deviceUuid.orEmpty()
        val customerNumber =  profile?.customerNumber.orEmpty()
        val customerId = profile?.customerId.orEmpty()

        if (authToken.isEmpty() || deviceId.isEmpty() || customerNumber.isEmpty() || customerId.isEmpty() ) {
            // The token itself is never written to the log
            val maskedToken = if (authToken.isEmpty()) "" else "***"
            appLogger.log(
                "Auth data EMPTY authToken='$maskedToken' deviceId='$deviceId' customerNumber='$customerNumber' customerId='$customerId' for ${chain.request().url}"
            )
        }

        // addHeader appends to any existing header of that name, while header replaces any
        // X-Auth-Token already on the request.
        val request = chain.request()
            .newBuilder()
            .addHeader("api-version", "1")
            .header("X-Auth-Token", authToken)
            .addHeader("X-DeviceId", deviceId)
            .addHeader("X-CustomerNumber", customerNumber)
            .addHeader("X-CustomerId", customerId)
            .build()

        return chain.proceed(request)
    }
}
