package eu.normelio.module.cevtconnectivity.geospatial.util

/** Turns a position into the address that the app shows for it. */
interface LocationService {
    /** The callback gets null when the lookup fails. */
    fun getAddress(latitude: Double, longitude: Double, callback: (ReadableAddress?) -> Unit)

    /** Throws when the lookup fails. */
    suspend fun getAddress(latitude: Double, longitude: Double): ReadableAddress
}
