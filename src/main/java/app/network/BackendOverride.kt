package app.network

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The one setting that points the app's HTTP clients at another backend: when the system property
 * normelio.backend holds a url (scheme, host and port), every request goes there with its path and
 * query, and the host the code named travels in the Host header. Unset, requests go where the code
 * sends them. Requests to this machine are left alone. Add it last to a client builder.
 */
object BackendOverride : Interceptor {

    const val PROPERTY = "normelio.backend"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val backend = System.getProperty(PROPERTY)?.toHttpUrlOrNull()
        val url = request.url
        if (backend == null || url.host == "127.0.0.1" || url.host == "localhost") {
            return chain.proceed(request)
        }
        val host = if (url.port == okhttp3.HttpUrl.defaultPort(url.scheme)) url.host else "${url.host}:${url.port}"
        val target = url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build()
        return chain.proceed(request.newBuilder().url(target).header("Host", host).build())
    }
}
