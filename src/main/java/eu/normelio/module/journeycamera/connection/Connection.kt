package eu.normelio.module.journeycamera.connection

import android.content.Context
import android.net.wifi.WifiManager

import java.io.IOException
import java.net.InetAddress

class Connection(id: String, path: String, var thisContext: Context? = null) {
    companion object {
        private const val TAG = "Connection"
        private const val DEFAULT_CONNECTION_PORT = 6000
    }

    var thisID: String? = id
    var server: Server? = null
    var peer: Peer? = null
    var status: Status = Status()
    var serverIP: InetAddress? = null
    var files2send = 0
    var filesPath: String? = path
    var toGet = ArrayList<Peer.FileInfo>()
    private fun getNet() {
        // The server IP is the gateway address of the current Wi-Fi network
        var aux = thisContext?.getSystemService(Context.WIFI_SERVICE)
        // Requires thisContext to be set; a null context or service throws NullPointerException
        // here.
        val dhcp = (aux as WifiManager?)!!.dhcpInfo
        val gateway = dhcp.gateway
        val ip = String.format(
            "%d.%d.%d.%d",
            gateway and 0xff,
            gateway shr 8 and 0xff,
            gateway shr 16 and 0xff,
            gateway shr 24 and 0xff
        )
        // A dotted numeric literal is parsed directly, with no DNS lookup.
        serverIP = InetAddress.getByName(ip)
        startPeer()
    }

    /**
     * Creates and initializes the server
     */
    private fun startPeer() {
        val peer = Server(DEFAULT_CONNECTION_PORT, this)
        // Set before initialize waits for the car, so that stop can close a server still waiting.
        server = peer
        peer.initialize()
    }

    fun executeGetNet() {
        getNet()
    }

    fun getNextFile() {
        server?.client?.getNextFile()
    }

    fun purgeFileList() {
        toGet.clear()
    }

    /**
     * Stopping first frees DEFAULT_CONNECTION_PORT before getNet starts a new Server on it.
     */
    fun reset() {
        stop()
        getNet()
    }

    /**
     * Sends a string to the server's connected client
     *
     * @param message message to be sent
     */
    fun sendString(message: String) {
        server?.client?.sendString(message)
    }

    fun stop() {
        // If server.close throws, peer.close is skipped; the failure is reported as status 109,
        // not thrown.
        try {
            server?.close()
            peer?.close()
        } catch (e: IOException) {
            status.set(109, "onConnectionStop: $e")
        }
    }

}
