package network

import okhttp3.Headers

/** Builds an HTTP request; a [Callback] adds its headers. */
object RequestBuilder {

    fun interface Callback {
        fun applyHeaders(builder: Headers.Builder)
    }
}
