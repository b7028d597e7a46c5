package app.core

import android.net.ConnectivityManager
import android.net.Network

/**
 * Sınıf: NetworkCallbackListener
 * İşlev: Ağ eklendiğinde veya kaybolduğunda ağ kümesini günceller ve durumu yeniden hesaplatır.
 */
class NetworkCallbackListener(
    private val owner: ConnectivityLiveData
) : ConnectivityManager.NetworkCallback() {

    /**
     * The set ignores a repeated onAvailable for the same network.
     */
    override fun onAvailable(network: Network) {
        synchronized(owner.availableNetworks) {
            owner.availableNetworks.add(network)
        }
        // Called outside the lock. updateConnection takes the lock again itself.
        owner.updateConnection()
    }

    /**
     * Removing an unknown network is a no-op, but a state is still posted.
     */
    override fun onLost(network: Network) {
        synchronized(owner.availableNetworks) {
            owner.availableNetworks.remove(network)
        }
        owner.updateConnection()
    }
}
