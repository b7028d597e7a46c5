/*
 * Tracks whether the device has an internet-capable network and writes that yes/no value into the
 * app state repository. register gets the ConnectivityManager from the application context and, if
 * there is no active network, stores false at once. It then registers a callback that listens only
 * to internet-capable networks, and each available or lost event re-reads the active network and
 * stores the result. unregister removes that callback, so it has effect only after register has
 * run.
 */
package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.logging.Logger
import com.normelio.app.crisp.data.IAppStateRepository
import com.normelio.app.crisp.data.network.IConnectivityRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConnectivityRepository(
    private val appStateRepository: IAppStateRepository
) : IConnectivityRepository {
    /**
     * Set by register and read by the callback and by unregister; null until register runs.
     */
    private var connectivityManager: ConnectivityManager? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override fun register(applicationContext: Context, coroutineScope: CoroutineScope) {
        connectivityManager =
            (applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .also {
                    Logger.log("WEB ConnectivityManager register & start listener")
                }
        // 初始化状态
        if (connectivityManager?.activeNetwork == null) {
            // Only the disconnected case is written here; with an active network, the stored value
            // waits for the first callback.
            coroutineScope.launch {
                appStateRepository.setHasInternetConnected(false)
            }
        }

        networkCallback = object : ConnectivityManager.NetworkCallback() {
            private fun notifyNetworkChanged() {
                // Checks the current default network rather than the network passed to the
                // callback; no active network gives null capabilities and so false.
                val activeNetwork = connectivityManager?.getActiveNetwork()
                val capabilities = connectivityManager?.getNetworkCapabilities(activeNetwork)
                val isConnected =
                    capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        ?: false
                Logger.log("WEB network changed isConnected=$isConnected -> active=$activeNetwork internet=${if (isConnected) "" else "NOT "}AVAILABLE")
                // The write runs in the scope passed to register, not on the callback's thread.
                coroutineScope.launch {
                    appStateRepository.setHasInternetConnected(isConnected)
                }
            }

            override fun onAvailable(network: Network) =
                Logger.log("WEB network $network available active=${connectivityManager?.activeNetwork}")
                    .also { notifyNetworkChanged() }

            override fun onLost(network: Network) =
                Logger.log("WEB network lost $network active=${connectivityManager?.activeNetwork}")
                    .also { notifyNetworkChanged() }

            // Stores false directly, without re-reading capabilities.
            override fun onUnavailable() =
                Logger.log("WEB network Unavailable active=${connectivityManager?.activeNetwork}")
                    .also {
                        coroutineScope.launch {
                            appStateRepository.setHasInternetConnected(false)
                        }
                    }
        }
        connectivityManager?.apply {
            registerNetworkCallback(
                NetworkRequest.Builder().apply {
                    // Limits callbacks to networks that have the internet capability.
                    addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }.build(),
                networkCallback!!
            )
        }
    }

    override fun unregister() {
        Logger.log("WEB observe network -> unregister")
        networkCallback
            ?.run {
                connectivityManager?.unregisterNetworkCallback(this)
            }
    }
}
