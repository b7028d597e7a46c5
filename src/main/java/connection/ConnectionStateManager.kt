/*
 * Calls that connection states make back into the machine: opening or closing the socket, moving
 * to another state, arming the state timer, telling listeners, and queuing work on a separate
 * executor.
 */
package connection

import error.SendbirdException
import session.LoginSessionManager
import socket.ConnectionCommand
import state.ConnectionState

///  ConnectionStateManager represents an abstraction over ConnectionStateMachine
internal interface ConnectionStateManager {
    fun isConnected(): Boolean
    fun stopTimer()
    fun sendCommand(command: ConnectionCommand.Login)
    fun onDisconnected()
    fun onReconnected()
    fun onConnected()
    fun isNetworkAvailable(): Boolean
    @Throws(SendbirdException::class)
    fun tryConnect()
    @Throws(SendbirdException::class)
    fun tryReconnect()
    fun runOnExecutor(runnable: () -> Unit)
    fun onReconnectFailed()

    fun stopStateTimer2()
    fun startStateTimer2(delay: Long)
    fun getStateTimeout(): Long
    /**
     * Returns false, and changes nothing, when the target has the same name as the current state.
     */
    fun changeState2(newState: ConnectionState): Boolean

    fun getCurrentUserManager(): LoginSessionManager
    fun getStatsCollector(): ConnectionStats

    fun tryDisconnect()
}
