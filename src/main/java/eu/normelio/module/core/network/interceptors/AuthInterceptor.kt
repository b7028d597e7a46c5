package eu.normelio.module.core.network.interceptors

import eu.normelio.module.core.network.containers.NetworkContainer
import eu.normelio.module.core.network.data.Headers
import gx.t_2
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class AuthInterceptor(private val container: NetworkContainer) : Interceptor {

    /**
     * Locked on this interceptor so concurrent 401s refresh one at a time.
     */
    private fun refreshToken(): String = synchronized(this) {
        container.accountManager.acquireTokenSilently()
        container.userProfileRepository.getAuthToken()
    }

    private fun t_2.withAuthHeaders(authToken: String): t_2 =
        t_2.a_2(this).also { requestBuilder ->
            requestBuilder.a(Headers.API_VERSION.key, "1")
            requestBuilder.d(Headers.X_AUTH_TOKEN.key, authToken)
            requestBuilder.a(Headers.X_DEVICE_ID.key, container.appStorageRepository.getDeviceUuid())
            requestBuilder.a(Headers.X_CUSTOMER_NUMBER.key, container.userProfileRepository.getCustomerNumber())
            requestBuilder.a(Headers.X_CUSTOMER_ID.key, container.userProfileRepository.getCustomerId())
        }.b()


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.g()
        // Kept so a 401 can show whether another call stored a newer token meanwhile.
        val requestToken = container.userProfileRepository.getAuthToken()
        val response = chain.proceed(originalRequest.withAuthHeaders(requestToken))
        // Retried once at most; a second 401 comes back unchanged.
        if (response.code == 401) {
            val latestToken: String = container.userProfileRepository.getAuthToken()
            // A different non-empty token was refreshed elsewhere; retry with it rather than
            // refresh again.
            return if (latestToken != requestToken && latestToken.isNotEmpty()) {
                chain.proceed(originalRequest.withAuthHeaders(latestToken))
            } else {
                val refreshedToken = refreshToken()
                if (!refreshedToken.isNullOrBlank())
                    chain.proceed(originalRequest.withAuthHeaders(refreshedToken))
                else {
                    // No usable token after refreshing: sign out and return the original 401.
                    container.accountManager.signOut(session = false, logoutOnAzure = true)
                    response
                }
            }
        }
        return response
    }
}
