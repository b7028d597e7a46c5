/*
 * Listens on one port, accepts a single client and hands it to a Peer on a new thread, then sends
 * that peer the ID line that starts the exchange. initialize blocks in accept until a client
 * arrives or close shuts the listening socket. Shutting the socket makes accept throw a
 * SocketException, which initClientSocket passes on and initialize only logs. Failures are
 * reported as codes on connection.status, and the connection is reset when no listening socket
 * could be made.
 */
package eu.normelio.module.journeycamera.connection

import eu.normelio.module.journeycamera.utils.Logger
import java.io.IOException
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException

class Server(private val port: Int, private val connection: Connection) {
    var client: Peer? = null
    private var serverSocket: ServerSocket? = null
    private var clientSocket: Socket? = null

    /**
     * Blocks until a client connects. Other IO errors give 202 and null, and a missing listening
     * socket gives null without blocking.
     */
    private fun initClientSocket(): Socket? {
        clientSocket = try {
            serverSocket?.accept()
        } catch (se: SocketException){
            throw se
        } catch (e: IOException) {
            connection.status.set(202, "serverConnection:IOException: $e")
            null
        }

        return clientSocket
    }

    private fun initServerSocket(): ServerSocket? {
        try {
            serverSocket = ServerSocket(port)
            connection.status.set(1, """Port :$port""")
        } catch (e: IOException) {
            connection.status.set(201, """serverInit:IOException: $e""")
        }
        return serverSocket
    }

    fun close() {
        try {
            client?.close()
            serverSocket?.close()
            connection.status.set(22, "Server closed")
        } catch (e: IOException) {
            connection.status.set(209, """onServerStop: $e""")
        } catch (e: Exception) {
            connection.status.set(209, """onServerStop: $e""")
        }
    }

    fun initialize() {
        initServerSocket()
        try {
            connection.status.set(22, "Server run")
            initClientSocket()?.let {
                client = Peer(it, connection)
                Thread(client).start()
            }
            // Skipped when no client was accepted.
            client?.sendString("ID:${connection.thisID}")
        } catch (se: SocketException) {
            Logger.d(TAG, "Server disconnected")
        } catch (e: IOException) {
            if (serverSocket == null) {
                connection.reset()
            }
            connection.status.set(202, "serverConnection:IOException: $e")
        } catch (e: Exception){
            if (serverSocket == null){
                connection.reset()
            }
            connection.status.set(202, "serverConnection:Exception: $e")
        }
    }

    companion object {
        private val TAG = Server::class.java.simpleName
    }

}
