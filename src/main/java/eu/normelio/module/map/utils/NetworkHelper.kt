/*
 * Reports network connectivity in two ways: a one-off check of the active network's transports,
 * and a LiveData that the default-network callback sets to true on onAvailable and to false on
 * onLost or onUnavailable. The LiveData has no value until the callback fires, so observers see
 * nothing before registerCallback runs and the system reports a network. Pair registerCallback and
 * unregisterCallback around the observing lifetime; both print and swallow any exception the
 * manager throws.
 */
package eu.normelio.module.map.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/*
 * Returns the instantaneous network availability status
 */
class NetworkHelper(private val context: Context): NetworkHelperInterface {

    private val tag = "NetworkHelper"
    private val _onNetworkAvailabilityChangeLiveData = MutableLiveData<Boolean>()
    override val onNetworkAvailabilityChangeLiveData: LiveData<Boolean>
        get() = _onNetworkAvailabilityChangeLiveData
    private val connectivityManager = context
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun isNetworkConnected(): Boolean {
        // Returns false when there is no active network or its capabilities can't be read, and
        // also when the network has none of the three transports tested below.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    fun registerCallback() {
        try {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unregisterCallback() {
        try {
            // Calling this without a successful registerCallback makes the manager throw; the
            // catch prints the error and returns.
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // postValue is used because the callback runs off the main thread, and quick
                // successive posts may be merged so observers see only the latest one.
                _onNetworkAvailabilityChangeLiveData.postValue(true)
            }

            override fun onLost(network: Network) {
                _onNetworkAvailabilityChangeLiveData.postValue(false)
            }

            override fun onUnavailable() {
                _onNetworkAvailabilityChangeLiveData.postValue(false)
            }
        }



}
