/*
 * Pairs a booking id with a new end time and the extension's status, and implements
 * java.io.Serializable.
 */
package eu.normelio.model.connectivity.carsharing

import java.io.Serializable
import java.time.ZonedDateTime

data class Extension(
    val bookingId: String,
    val endTime: ZonedDateTime,
    val status: ExtensionStatus
) : Serializable
