package app.core

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

/**
 * Sınıf: ConnectivityLiveData - Ağ Bağlantı Durum İzleyici (LiveData)
 * İşlev: Bilinen ağlardan biri internet yeteneğine (NET_CAPABILITY_INTERNET) sahipse CONNECTED,
 * değilse NOT_CONNECTED yayınlar.
 */
class ConnectivityLiveData(
    val connectivityManager: ConnectivityManager
) : LiveData<ConnectivityLiveData.ConnectionState>() {

    /**
     * These are the only two states. There is no unknown state.
     */
    enum class ConnectionState {
        CONNECTED,
        NOT_CONNECTED
    }

    val networkRequest: NetworkRequest = NetworkRequests.REQUESTING_INTERNET
    /**
     * A LinkedHashSet is not thread-safe. Every read and write synchronizes on this set, as
     * NetworkCallbackListener does.
     */
    val availableNetworks = LinkedHashSet<Network>()

    /**
     * Senkronizasyon ile bilinen ağları tarayıp bağlantı durumunu yayınlar.
     */
    fun updateConnection() {
        // An empty set yields NOT_CONNECTED. If postValue is called several times before the main
        // thread runs, only the last value is delivered.
        val hasInternet = synchronized(availableNetworks) {
            availableNetworks.any { network ->
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                // Null capabilities, as for a network already gone, count as no internet.
                capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            }
        }
        // Ağ geri çağrıları ana iş parçacığında gelmediği için postValue kullanılır
        postValue(if (hasInternet) ConnectionState.CONNECTED else ConnectionState.NOT_CONNECTED)
    }
}
