/*
 * Inserts "/" plus the ApiVersion value after the host of each Retrofit request whose service
 * method has that annotation; other requests pass through unchanged.
 */
package app.apiversion

import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

internal class VersionInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val apiVersion = request.tag(Invocation::class.java)!!.method().getAnnotation(ApiVersion::class.java)
        if (apiVersion != null) {
            val url = request.url.toString()
            val urlSb = StringBuilder(url)
            urlSb.insert(
                url.indexOf("/", request.url.scheme.length + 3),
                "/" + apiVersion.version
            )
            request = request.newBuilder().url(request.url.newBuilder(urlSb.toString())!!.build()).build()
        }
        return chain.proceed(request)
    }
}
