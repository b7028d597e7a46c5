/*
 * Computes rental prices: an estimate for a booking window, the cost of moving a booking's end
 * later, and a total from a BookingCost.
 */
package eu.normelio.module.carsharing.core.util

import eu.normelio.model.connectivity.carsharing.BookingCost
import eu.normelio.module.carsharing.util.DateTimeUtils
import eu.normelio.module.carsharing.util.DateTimeUtilsResponse
import java.time.LocalDateTime
import java.time.ZonedDateTime
import kotlin.math.ceil
import kotlin.math.min

// Cheapest of: hourly rate only, daily rate plus remaining hours, or whole days at the daily rate
fun getPriceEstimate(
    hourlyRate: Double,
    dailyRate: Double,
    startTime: LocalDateTime,
    endTime: LocalDateTime
): Double {
    val timeDiffsToFuture: DateTimeUtilsResponse =
        DateTimeUtils.getTimeDiffsToFuture(startTime, endTime)
    // Any leftover minutes round up to a full hour, e.g. 2 h 0 min gives 2 and 2 h 15 min gives 3.
    val hours =
        timeDiffsToFuture.diffHours + if (timeDiffsToFuture.diffMinutes == 0L) 0 else 1
    val price1 = (timeDiffsToFuture.diffDays * 24 + hours) * hourlyRate
    val price2 =
        timeDiffsToFuture.diffDays * dailyRate + hours * hourlyRate
    val price3 =
        (timeDiffsToFuture.diffDays + if (hours == 0) 0 else 1) * dailyRate
    // Example with hourly 5 and daily 30 over 1 day 3 h 10 min (hours 4): price1 is 28*5=140,
    // price2 is 30+4*5=50, price3 is 2*30=60, so the result is 50.
    return min(price1, min(price2, price3))
}

// Every started hour is charged in full
fun getExtensionCost(hourlyRate: Double, endTime: ZonedDateTime, newEndTime: ZonedDateTime): Double {
    val oldEndTime = endTime.toInstant().toEpochMilli()
    val newEndTimeInstant = newEndTime.toInstant().toEpochMilli()
    val diffInMilis = newEndTimeInstant - oldEndTime
    // Integer division drops leftover seconds before the split into hours, e.g. 90 min gives 1.5,
    // which rounds up to 2. An end moved earlier gives zero or negative hours.
    val hours = ceil(diffInMilis / 1000 / 60 / 60.0).toInt()

    return hourlyRate * hours
}

/**
 * base is scaled by hoursUsed, while fuel (0 when null) and service are added once.
 */
fun BookingCost.totalOf(hoursUsed: Double): Double {
    return base * hoursUsed + (fuel ?: 0.0) + service
}
