package websocket

import app.network.BackendOverride
import okhttp3.OkHttpClient

/**
 * Makes the HTTP client that the chat socket is opened with (once, on first use); connect() derives
 * a client with the session's connect timeout from it.
 */
internal class HttpClientProvider(private val client: WebSocketClientImpl) : () -> OkHttpClient {
    override fun invoke(): OkHttpClient = OkHttpClient.Builder().addInterceptor(BackendOverride).build()
}
