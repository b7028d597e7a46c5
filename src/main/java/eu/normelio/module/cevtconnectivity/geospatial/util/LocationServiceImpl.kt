/*
 * Implements both forms of the address lookup on one geocoding call and turns its result into a
 * ReadableAddress. The callback form reports a failure as null, while the suspending form reports
 * it as an IOException.
 */
package eu.normelio.module.cevtconnectivity.geospatial.util

import eu.normelio.module.cevtconnectivity.geospatial.geocoding.GeoCodingCommands
import eu.normelio.module.vehicle.util.CcParameters
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/** Looks addresses up with the geocoding backend. */
class LocationServiceImpl(private val geoCoding: GeoCodingCommands) : LocationService {

    /**
     * The second value given to onSuccess is ignored.
     */
    override fun getAddress(latitude: Double, longitude: Double, callback: (ReadableAddress?) -> Unit) {
        geoCoding.fetchAddressFromPosition(
            latitude,
            longitude,
            CcParameters(
                onSuccess = { address, _ -> callback(address.toReadableAddress()) },
                onError = { callback(null) },
            )
        )
    }

    /**
     * suspendCoroutine bridges the callback API: the coroutine waits until one of the two
     * callbacks resumes it, and the error's string goes into the IOException message.
     */
    override suspend fun getAddress(latitude: Double, longitude: Double): ReadableAddress = suspendCoroutine { continuation ->
        geoCoding.fetchAddressFromPosition(
            latitude,
            longitude,
            CcParameters(
                onSuccess = { address, _ -> continuation.resume(address.toReadableAddress()) },
                onError = { error -> continuation.resumeWithException(IOException("Address lookup failed: $error")) },
            )
        )
    }
}
