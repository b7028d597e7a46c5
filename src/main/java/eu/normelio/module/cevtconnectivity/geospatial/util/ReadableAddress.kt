package eu.normelio.module.cevtconnectivity.geospatial.util

import eu.normelio.module.cevtconnectivity.geospatial.geocoding.GeoCodingAddress

/** An address as the app shows it: street and number, and the same followed by the town. */
data class ReadableAddress(val short: String, val withTown: String)

/** Street and number from the "route" and "street_number" parts, the town from "locality" or "postal_town". */
fun GeoCodingAddress.toReadableAddress(): ReadableAddress {
    fun part(type: String) = addressComponents.firstOrNull { type in it.types }?.let { it.longName ?: it.shortName }
    val short = listOfNotNull(part("route"), part("street_number")).joinToString(" ")
    val town = part("locality") ?: part("postal_town")
    return ReadableAddress(short, listOfNotNull(short.ifEmpty { null }, town).joinToString(", "))
}
