package app.core

import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Obje: NetworkRequests - Ağ Talep Yapılandırıcısı
 * İşlev: İnternet erişimi olan ve doğrulanmış ağları isteyen talebi tutar.
 */
object NetworkRequests {
    /**
     * Both capabilities are required, so only networks that have passed validation match.
     */
    val REQUESTING_INTERNET: NetworkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        .build()
}
