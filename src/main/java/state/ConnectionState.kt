package state

import app.channel.broadcast.UserCallback
import app.channel.member.User
import connection.ConnectionStateManager
import connection.DisconnectReason
import error.SendbirdException
import socket.ConnectionCommand

/**
 * One state of the chat socket's connection (ConnectionStateMachine keeps the current one). Each
 * handler is called on the machine's event thread with the machine as [manager]; a state that does
 * not care about an event leaves it alone.
 */
internal interface ConnectionState {
    /** States with the same name count as the same state: changing to it does nothing. */
    fun name(): String = javaClass.simpleName

    fun onEnter(manager: ConnectionStateManager) {}

    /** Called after the state's event has been dispatched. */
    fun onEntered(manager: ConnectionStateManager) {}

    fun onExit(manager: ConnectionStateManager) {}

    /** The app asks to connect as [userId]; [handler] hears the outcome. */
    fun connect(manager: ConnectionStateManager, userId: String?, handler: UserCallback?) {
        manager.changeState2(Connecting(handler))
    }

    /** The server answered the socket login. */
    fun handleCommand(manager: ConnectionStateManager, command: ConnectionCommand) {}

    /** The app came back to the foreground. */
    fun handleEnterForeground(manager: ConnectionStateManager) {}

    /** The connection may come back (network back, app resumed). */
    fun handleResume(manager: ConnectionStateManager) {}

    /** The time the session may stay up in the background has run out. */
    fun handleError(manager: ConnectionStateManager) {}

    /** The socket has opened; the login answer follows as a command. */
    fun handleReconnectError(manager: ConnectionStateManager) {}

    /** The connection is suspended (network lost). */
    fun handleClosedWithError(manager: ConnectionStateManager) {}

    /** The socket closed on its own and may be opened again. */
    fun handleClosed(manager: ConnectionStateManager) {}

    /** The state's timer ran out. */
    fun handleStateTimeout(manager: ConnectionStateManager) {}
}

/** Nothing has been connected yet. */
internal object InitState : ConnectionState

/**
 * Opening the socket and waiting for the login answer (within the state timeout). The handlers of
 * every connect asked for meanwhile hear the same outcome.
 */
internal class Connecting(handler: UserCallback?) : ConnectionState {
    private val handlers = mutableListOf<UserCallback>().apply { handler?.let(::add) }

    override fun onEnter(manager: ConnectionStateManager) {
        manager.startStateTimer2(manager.getStateTimeout())
        try {
            manager.tryConnect()
        } catch (e: SendbirdException) {
            fail(manager, e)
        }
    }

    override fun onExit(manager: ConnectionStateManager) {
        manager.stopStateTimer2()
    }

    override fun connect(manager: ConnectionStateManager, userId: String?, handler: UserCallback?) {
        handler?.let(handlers::add)
    }

    override fun handleCommand(manager: ConnectionStateManager, command: ConnectionCommand) {
        when (command) {
            is ConnectionCommand.Login -> {
                manager.sendCommand(command)
                manager.changeState2(Connected(command))
                notify(command.loginInfo.jsonHelper, null)
            }
            is ConnectionCommand.Error -> fail(manager, command.error)
        }
    }

    override fun handleClosed(manager: ConnectionStateManager) {
        fail(manager, SendbirdException("Connection closed before the login was answered.", 800200))
    }

    override fun handleClosedWithError(manager: ConnectionStateManager) {
        fail(manager, SendbirdException("Connection lost before the login was answered.", 800200))
    }

    override fun handleError(manager: ConnectionStateManager) {
        fail(manager, SendbirdException("Connection closed before the login was answered.", 800200))
    }

    override fun handleStateTimeout(manager: ConnectionStateManager) {
        fail(manager, SendbirdException("The login was not answered in time.", 800190))
    }

    private fun fail(manager: ConnectionStateManager, e: SendbirdException) {
        manager.tryDisconnect()
        manager.changeState2(Failed(e))
        notify(null, e)
    }

    private fun notify(user: User?, e: SendbirdException?) {
        val waiting = handlers.toList()
        handlers.clear()
        waiting.forEach { it.onResult(user, e) }
    }
}

/** Logged in; [command] is the login's answer. [isReconnect] when it came back by a reconnect. */
internal class Connected(
    val command: ConnectionCommand.Login,
    private val isReconnect: Boolean = false,
) : ConnectionState {
    override fun onEntered(manager: ConnectionStateManager) {
        if (isReconnect) manager.onReconnected() else manager.onConnected()
    }

    override fun connect(manager: ConnectionStateManager, userId: String?, handler: UserCallback?) {
        handler?.onResult(command.loginInfo.jsonHelper, null)
    }

    override fun handleCommand(manager: ConnectionStateManager, command: ConnectionCommand) {
        if (command is ConnectionCommand.Login) manager.sendCommand(command)
    }

    override fun handleClosed(manager: ConnectionStateManager) {
        manager.changeState2(Reconnecting(false))
    }

    override fun handleClosedWithError(manager: ConnectionStateManager) {
        manager.tryDisconnect()
        manager.changeState2(Closed)
    }

    override fun handleError(manager: ConnectionStateManager) {
        manager.tryDisconnect()
        manager.changeState2(Closed)
    }
}

/**
 * Opening the socket again with the session key; the state timer bounds the attempt. Without a
 * network it waits for a resume.
 */
internal class Reconnecting(val isManual: Boolean) : ConnectionState {
    override fun onEnter(manager: ConnectionStateManager) {
        attempt(manager)
    }

    override fun onEntered(manager: ConnectionStateManager) {
        manager.onDisconnected()
    }

    override fun onExit(manager: ConnectionStateManager) {
        manager.stopStateTimer2()
    }

    override fun handleCommand(manager: ConnectionStateManager, command: ConnectionCommand) {
        when (command) {
            is ConnectionCommand.Login -> {
                manager.sendCommand(command)
                manager.changeState2(Connected(command, isReconnect = true))
            }
            is ConnectionCommand.Error -> giveUp(manager, DisconnectReason.LOGI_EXCEPTION)
        }
    }

    override fun handleResume(manager: ConnectionStateManager) {
        attempt(manager)
    }

    override fun handleClosedWithError(manager: ConnectionStateManager) {
        manager.stopStateTimer2()
        manager.tryDisconnect()
        manager.changeState2(Closed)
    }

    override fun handleError(manager: ConnectionStateManager) {
        manager.tryDisconnect()
        manager.changeState2(Closed)
    }

    override fun handleStateTimeout(manager: ConnectionStateManager) {
        giveUp(manager, DisconnectReason.RECONNECTION_FAILED)
    }

    private fun attempt(manager: ConnectionStateManager) {
        if (!manager.isNetworkAvailable()) return
        manager.startStateTimer2(manager.getStateTimeout())
        try {
            manager.tryReconnect()
        } catch (e: SendbirdException) {
            giveUp(manager, DisconnectReason.RECONNECTION_FAILED)
        }
    }

    private fun giveUp(manager: ConnectionStateManager, reason: DisconnectReason) {
        manager.tryDisconnect()
        manager.onReconnectFailed()
        manager.changeState2(Disconnected(reason))
    }

}

/** The socket is closed for a while (background, no network); foreground or a resume reconnects. */
internal object Closed : ConnectionState {
    override fun handleEnterForeground(manager: ConnectionStateManager) {
        manager.changeState2(Reconnecting(false))
    }

    override fun handleResume(manager: ConnectionStateManager) {
        manager.changeState2(Reconnecting(false))
    }
}

/** The connection ended for [reason]; a new connect starts over. */
internal class Disconnected(val reason: DisconnectReason) : ConnectionState

/** The connect attempt failed with [error]; a new connect starts over. */
internal class Failed(val error: SendbirdException) : ConnectionState
