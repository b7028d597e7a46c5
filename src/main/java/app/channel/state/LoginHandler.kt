/*
 * Completes a switch to another user. When notified that the deferred action has finished, it
 * destroys the old connection state machine and creates a connection manager for userId. It stores
 * that manager on the main object and hands it the saved token, host and connectId, plus a
 * ConnectCallbackWrapper.
 */
package app.channel.state

import app.channel.broadcast.FinishListener
import app.channel.broadcast.UserCallback
import connection.ConnectionStateMachine

internal class LoginHandler(
    private val stateMachine: ConnectionStateMachine,
    private val main: ChatMain,
    private val userId: String,
    private val accessToken: String?,
    private val wsHost: String?,
    private val connectId: String,
    private val apiHost: String?,
    private val handler: UserCallback?
) :
    FinishListener {

    override fun onFinished() {
        stateMachine.destroy()
        main.createConnectionManager(userId).also {
            main.connectionManager = it
            it.setConnectionData(accessToken, wsHost, connectId, ConnectCallbackWrapper(main, apiHost, connectId, handler))
        }
    }
}
