/*
 * Runs one of two jobs chosen by type, reusing its four untyped fields with a different meaning in
 * each job. Type 0 checks that init has finished and fails the UserResultHandler through
 * ResponseDispatcher if it has not. Otherwise it submits an AuthenticateTask whose result flows
 * into a NotificationChannelManager that wraps that handler. Any other type writes an optional
 * message into the channel's cache and then runs a completion callback.
 */
package chat.init

import app.channel.broadcast.UserResultHandler
import app.channel.state.AuthenticateTask
import app.channel2.BaseChannel
import app.log.Logger2
import app.messagesync.FileUploadManager
import androidx.activity.r_2
import extensions.submitIfAlive
import message.BaseMessage2
import util.executor.ResponseDispatcher
import java.util.concurrent.Callable

/**
 * Each constructor argument is cast per type inside call(), so a caller must pass the kinds that
 * branch expects, or a ClassCastException follows.
 */
internal class AuthenticateCallable(
    private val context: Any,
    private val handler: Any,
    private val completionHandler: Any,
    private val params: Any,
    private val type: Int,
) : Callable<Any?> {
    override fun call() {
        when (type) {
            0 -> {
                val handler = this.context as UserResultHandler?
                if (!ConnectionHelper.isInitialized()) {
                    Logger2.warn(
                        "SendbirdChat initialize is not finished yet..(SendbirdChat.init() called=" + ConnectionHelper.isInitCalled()
                            .toString() + ", db setup complete (if use local caching)=" + ConnectionHelper.dbSetupComplete + ".)"
                    )
                    ResponseDispatcher.dispatch(
                        InitPendingErrorCallback,
                        handler
                    )
                    return
                }
                val chatSender = ConnectionHelper.getChatMain(true)
                val result = NotificationChannelManager(handler)
                Logger2.debug(this.handler.toString() + ">> authenticate() userId=")
                val sessionInfo = chatSender.connectionFacade.getSessionInfo()
                Logger2.dev(((sessionInfo?.getServices()).toString() + "++ session services=").toString())
                // The three String fields reach AuthenticateTask in params, handler,
                // completionHandler order, which differs from the constructor order.
                chatSender.requestSender.submitIfAlive(
                    AuthenticateTask(
                        chatSender,
                        this.params as String,
                        this.handler as String,
                        this.completionHandler as String,
                        result
                    )
                )
            }
            else -> {
                val sessionIdTokenAndUserIdResult = this.context as BaseMessage2?
                val handler = this.handler as (() -> Unit)
                val params = this.completionHandler as FileUploadManager
                val channel = this.params as BaseChannel
                // A null message skips the cache write, but the callback below still runs in both
                // cases.
                if (sessionIdTokenAndUserIdResult != null) {
                    params.channelManager.getCacheManager()
                        .upsertMessages(channel, r_2.f0(sessionIdTokenAndUserIdResult))
                }
                handler.invoke()
            }
        }
    }
}
