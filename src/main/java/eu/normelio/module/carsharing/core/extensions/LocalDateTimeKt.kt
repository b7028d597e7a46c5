/*
 * Rounds a time up to the next multiple of five minutes and drops seconds and nanoseconds.
 */
package eu.normelio.module.carsharing.core.extensions

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import kotlin.math.ceil

internal fun LocalDateTime.nearestFifthMinuteRoundedUp(): LocalDateTime {
    // Minute 7 gives ceil(1.4)·5 = 10, and minute 10 stays 10. Minutes 56–59 give 60, which
    // withMinute rejects, so the hour is advanced instead: 10:57 becomes 11:00.
    val roundUpNumber = ceil(abs(minute.toDouble() / 5.toDouble())).toInt() * 5

    val finalTime = if (roundUpNumber >= 60) {
        truncatedTo(ChronoUnit.MINUTES).plusHours(1).withMinute(0)
    } else {
        truncatedTo(ChronoUnit.MINUTES).withMinute(roundUpNumber)
    }

    return finalTime
}
