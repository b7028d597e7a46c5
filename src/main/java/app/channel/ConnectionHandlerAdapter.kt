package app.channel

import app.channel.broadcast.ConnectionHandler

internal class ConnectionHandlerAdapter(private val target: ChannelStore) : ConnectionHandler {
    override fun onConnected() {
        // do nothing
    }

    override fun onDisconnected(userId: String?) {
        // do nothing
    }

    override fun onReconnectStarted() {
        // do nothing
    }

    /**
     * Only a successful reconnect restarts syncing; the other connection events leave the
     * ChannelStore untouched.
     */
    override fun onReconnectSucceeded() {
        this.target.startSync()
    }

    override fun onReconnectFailed(userId: String?) {
        // do nothing
    }
}
