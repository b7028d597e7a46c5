package http.encoding

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.internal.http.promisesBody
import okio.BufferedSource
import okio.GzipSource
import okio.buffer
import okio.source
import org.brotli.dec.BrotliInputStream

/**
 * Sets header 'accept-encoding' to our supported schemes and then
 * decodes the response body with provided scheme
 */
object ContentDecodingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        // A request that already sets Accept-Encoding is passed through untouched, and its body is
        // returned still encoded; only codings this interceptor asked for are decoded.
        if (originalRequest.header("Accept-Encoding") != null) {
            return chain.proceed(originalRequest)
        }

        // Set the accept-encoding header for our supported schemes, gzip and br
        val acceptHeader = "br,gzip"
        val request = originalRequest.newBuilder().header("Accept-Encoding", acceptHeader).build()
        val response = chain.proceed(request)

        // Nothing to decode if the response has no body
        if (!response.promisesBody()) {
            return response
        }

        val responseBody: ResponseBody = response.body ?: return response
        val contentEncoding = response.header("Content-Encoding") ?: return response
        val decompressedSource: BufferedSource = when {

            // Brotli decompression
            contentEncoding.startsWith("br", true) -> {
                BrotliInputStream(responseBody.source().inputStream()).source().buffer()
            }

            // Gzip decompression
            contentEncoding.startsWith("gzip", true) -> {
                GzipSource(responseBody.source()).buffer()
            }

            // Do nothing for unknown ones
            else -> {
                return response
            }
        }

        // Content-Length counted the compressed bytes, so it is dropped with Content-Encoding and
        // the new body reports length -1 (unknown).
        return response.newBuilder().run {
            removeHeader("Content-Encoding")
            removeHeader("Content-Length")
            val newBody = decompressedSource.asResponseBody(responseBody.contentType(), -1)
            body(newBody).build()
        }
    }

}
