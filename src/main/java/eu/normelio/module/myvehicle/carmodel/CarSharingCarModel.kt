package eu.normelio.module.myvehicle.carmodel

import eu.normelio.model.connectivity.carsharing.Address
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingStatus
import eu.normelio.model.connectivity.carsharing.NoIdLocation
import eu.normelio.model.connectivity.carsharing.UserResponse
import eu.normelio.model.connectivity.carsharing.Vehicle
import eu.normelio.module.carsharing.core.model.getRealEndTime
import eu.normelio.module.lynkcotheme.util.getTimeUtil
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Sentinel for no booking: empty compares by identity, so only this instance counts, not an equal
 * copy.
 */
val emptyBookingResponse = Booking(
    "",
    ZonedDateTime.of(2021, 4, 1, 12, 0, 0, 0, ZoneId.of("Europe/Paris")),
    ZonedDateTime.of(2021, 5, 1, 12, 0, 0, 0, ZoneId.of("Europe/Paris")),
    null,
    NoIdLocation(
        0.0, 0.0, "", "",
        listOf(
            Address("", "", listOf("route")),
            Address("", "", listOf("street_number"))
        )
    ),
    UserResponse("", "", 0f),
    UserResponse("", "", 0f),
    Vehicle(
        "", "", null, listOf(), null, "", null
    ),
    null,
    null,
    null,
    BookingStatus.CANCELLED_BY_EC,
    "",
    null,
    ""
)

/**
 * Zero minutes left already counts as expired; the end comes from getRealEndTime.
 */
fun Booking.expired() = minutesToEnd() <= 0L

val Booking.empty: Boolean
    get() = this === emptyBookingResponse

fun Booking.minutesToEnd() = getTimeUtil().calculateMinutesLeft(getRealEndTime())

fun Booking.minutesToStart() = getTimeUtil().calculateMinutesLeft(start)
