package chat.handler

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.handler.Broadcaster
import app.handler.NetworkStateHandler
import app.handler.NetworkStateListener
import app.log.Logger2

/**
 * Follows the device's default network from the moment it is made and tells the subscribers when
 * it becomes available or is lost.
 */
internal class NetworkReceiver(context: Context) : NetworkStateHandler {
    override val broadcaster: Broadcaster<NetworkStateListener> = Broadcaster(false)

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            Logger2.dev("NetworkReceiver.onAvailable($network)")
            broadcaster.broadcast { it.onNetworkConnected() }
        }

        override fun onLost(network: Network) {
            Logger2.dev("NetworkReceiver.onLost($network)")
            broadcaster.broadcast { it.onNetworkDisconnected() }
        }
    }

    init {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        try {
            manager?.registerDefaultNetworkCallback(callback)
        } catch (e: Exception) {
            // Without the permission or the service, the network state is not followed.
            Logger2.devException(e)
        }
    }
}
