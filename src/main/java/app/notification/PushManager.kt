package app.notification

import app.channel.state.ChatMain
import app.channel.state.ChatState
import app.event.ChatConfig

/**
 * The push token registration of one chat session: the session state (who is signed in) and the
 * store of the token that waits for a signed-in user.
 */
internal class PushManager(private val main: ChatMain, private val config: ChatConfig) {
    val chatContext: ChatState
        get() = main.state

    val tokenStore = PushTokenStore(main)

    /** The session ends: a token still waiting is dropped. */
    fun destroy() {
        tokenStore.pendingToken = null
    }
}
