package com.normelio.app.crisp.presentation.common.webview

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * The state behind app.webview.WebViewScreen. The screen's web clients report a load's end through
 * [hasError] and [isReloading]; the view model follows the device's connection. When the connection
 * drops, a reload is marked pending; once it is back, [isDoneLoading] asks the screen to reload the
 * page, and the screen clears [refreshPending].
 */
class NormeLioWebViewModel(application: Application) : AndroidViewModel(application) {

    /** The last page load failed (set by the web view client). */
    val hasError = MutableStateFlow(false)

    /** A reload the screen started has not ended yet. */
    val isReloading = MutableStateFlow(false)

    /** The page must be loaded again when the connection is back. */
    val refreshPending = MutableStateFlow(false)

    private val connected = MutableStateFlow<Boolean?>(null)

    /** Whether the device has a network; null until the first report. */
    val isConnected: StateFlow<Boolean?> = connected

    /** A technical (page) error shows while the last load failed. */
    val showTechnicalError: StateFlow<Boolean?> = hasError

    /** The page is covered while a reload runs. */
    val isLoading: StateFlow<Boolean?> = isReloading

    /** True when a reload is pending and the connection is back: the screen reloads then. */
    val isDoneLoading: StateFlow<Boolean?> =
        combine(connected, refreshPending) { online, pending -> online == true && pending }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val connectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            connected.value = true
        }

        override fun onLost(network: Network) {
            connected.value = false
            refreshPending.value = true
        }
    }

    init {
        val manager = connectivityManager
        if (manager != null) {
            connected.value = manager.activeNetwork != null
            manager.registerDefaultNetworkCallback(networkCallback)
        }
    }

    override fun onCleared() {
        connectivityManager?.unregisterNetworkCallback(networkCallback)
    }
}
