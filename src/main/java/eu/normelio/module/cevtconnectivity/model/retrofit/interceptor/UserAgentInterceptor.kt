/*
 * OkHttp interceptor that copies each request with its User-Agent header replaced by KoinHost's
 * sdkVersion string, then passes the copy down the chain.
 */
package eu.normelio.module.cevtconnectivity.model.retrofit.interceptor

import app.core.KoinHost
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class UserAgentInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val newRequest: Request.Builder = originalRequest.newBuilder()
        // Changing User-agent
        newRequest.removeHeader("User-Agent")
        newRequest.header("User-Agent", KoinHost.sdkVersion)
        return chain.proceed(newRequest.build())
    }

}
