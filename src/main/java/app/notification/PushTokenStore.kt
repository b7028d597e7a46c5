package app.notification

import app.channel.state.ChatMain
import app.command2.ApiClient

/**
 * The device's push token on the chat server's side: the token that waits until a user is
 * signed in (pendingToken), the last one the server took, and the request queue that carries the
 * registration.
 */
internal class PushTokenStore(private val main: ChatMain) {
    @Volatile
    var pendingToken: String? = null

    @Volatile
    var registeredToken: String? = null

    val requestQueue: ApiClient
        get() = main.state.requestQueue
}
