/*
 * Passes each request on unchanged. On a 403 response it signs out as a network sign-out not
 * started by the user, unless the container is null. It returns the response either way.
 */
package eu.normelio.module.core.network.interceptors

import eu.normelio.module.core.network.containers.NetworkContainer
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ForbiddenInterceptor(private val container: NetworkContainer?) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 403) {
            container?.accountManager?.signOut(initiatedByUser = false, networkSignOut = true)
        }
        return response
    }
}
