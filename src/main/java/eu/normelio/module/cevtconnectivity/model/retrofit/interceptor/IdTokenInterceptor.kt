/*
 * OkHttp interceptor that adds an ID token as a bearer Authorization header to each outgoing
 * request. The token is read from a lazily created UserProfileStore on every call. When the token
 * is blank, it logs a warning and sends the request unchanged.
 */
package eu.normelio.module.cevtconnectivity.model.retrofit.interceptor

import com.normelio.app.crisp.data.user.UserProfileStore
import java.io.IOException
import nz.Logger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class IdTokenInterceptor : Interceptor {

    private val userProfileStore: UserProfileStore by lazy {
        UserProfileStore()
    }

    private fun addBearer(token: String): String = "Bearer $token"


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val newBuilder: Request.Builder = originalRequest.newBuilder()

        // A null token becomes an empty string, so the blank check below handles null, empty and
        // whitespace-only tokens alike.
        val idToken = userProfileStore.idToken.orEmpty()

        if (!idToken.isBlank()) {
            newBuilder.header("Authorization", addBearer(idToken))
        } else {
            Logger.warn(
                "Id Token authorization EMPTY 'Authorization'" +
                        " for ${originalRequest.url}"
            )
        }

        return chain.proceed(newBuilder.build())
    }

}
