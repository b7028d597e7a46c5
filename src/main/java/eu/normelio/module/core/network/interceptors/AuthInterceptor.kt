/*
 * Adds auth and customer headers to each request and handles 401 responses. On a 401, it first
 * retries with a token that changed after the request was sent. Otherwise it refreshes the token
 * silently under a lock and retries with the new token. If the refreshed token is blank, it signs
 * the user out and returns the 401.
 */
package eu.normelio.module.core.network.interceptors

import eu.normelio.module.core.network.containers.NetworkContainer
import eu.normelio.module.core.network.data.Headers
import okhttp3.Request
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class AuthInterceptor(private val container: NetworkContainer) : Interceptor {

    /**
     * The lock on this interceptor lets concurrent 401s run only one silent refresh at a time. The
     * new token is read back from the profile repository once the refresh is done.
     */
    private fun refreshToken(): String = synchronized(this) {
        container.accountManager.acquireTokenSilently()
        container.userProfileRepository.authToken
    }

    private fun Request.withAuthHeaders(authToken: String): Request =
        this.newBuilder().also { requestBuilder ->
            requestBuilder.addHeader(Headers.API_VERSION.key, "1")
            // Unlike the addHeader calls around it, header replaces any token value the request
            // already had.
            requestBuilder.header(Headers.X_AUTH_TOKEN.key, authToken)
            requestBuilder.addHeader(Headers.X_DEVICE_ID.key, container.appStorageRepository.deviceUuid)
            requestBuilder.addHeader(Headers.X_CUSTOMER_NUMBER.key, container.userProfileRepository.customerNumber)
            requestBuilder.addHeader(Headers.X_CUSTOMER_ID.key, container.userProfileRepository.customerId)
        }.build()


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestToken = container.userProfileRepository.authToken
        val response = chain.proceed(originalRequest.withAuthHeaders(requestToken))
        if (response.code == 401) {
            val latestToken: String = container.userProfileRepository.authToken
            // Another call may already have refreshed the token, so reusing that token avoids a
            // second refresh.
            return if (latestToken != requestToken && latestToken.isNotEmpty()) {
                // OkHttp makes no new request while the 401 is still open.
                response.close()
                chain.proceed(originalRequest.withAuthHeaders(latestToken))
            } else {
                val refreshedToken = refreshToken()
                if (!refreshedToken.isNullOrBlank()) {
                    response.close()
                    chain.proceed(originalRequest.withAuthHeaders(refreshedToken))
                } else {
                    container.accountManager.signOut(initiatedByUser = false, networkSignOut = true)
                    response
                }
            }
        }
        return response
    }
}
