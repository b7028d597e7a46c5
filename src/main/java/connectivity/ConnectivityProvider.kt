package connectivity

import app.core.ConnectivityLiveData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The network state that the car's backend fetching checks before each request.
 */
object ConnectivityProvider {

    /** The app's ConnectivityLiveData, resolved from Koin on first use. */
    object Holder : KoinComponent {
        val liveData: Lazy<NetworkState> = lazy { NetworkState(inject<ConnectivityLiveData>().value) }
    }

    class NetworkState(private val liveData: ConnectivityLiveData) {
        /**
         * The last state that the live data published; before its first value, the state of the
         * active network.
         */
        @Suppress("DEPRECATION")
        fun state(): ConnectivityLiveData.ConnectionState = liveData.value
            ?: if (liveData.connectivityManager.activeNetworkInfo?.isConnected == true) {
                ConnectivityLiveData.ConnectionState.CONNECTED
            } else {
                ConnectivityLiveData.ConnectionState.NOT_CONNECTED
            }
    }
}
