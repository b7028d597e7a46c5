/*
 * Computes a day, hour and minute countdown between two local times, and converts between zoned
 * times and local times in the system default zone.
 */
package eu.normelio.module.carsharing.util

import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

object DateTimeUtils {

    /**
     *  Get time diffs
     *  between [from] to [to]
     */
    fun getTimeDiffsToFuture(from: LocalDateTime, to: LocalDateTime): DateTimeUtilsResponse {
        // One extra minute is added to the difference
        val diff = Duration.between(from, to).toMillis() + 60000

        // Overrun happens only when to lies at least one minute before from, because the extra
        // minute is added before this check.
        val isTimeOverrun = diff <= 0

        // For example, from 10:00:00 to 11:30:20 gives 5,480,000 ms, which splits into 0 days, 1
        // hour and 91 - 60 = 31 minutes.
        val days = if (isTimeOverrun) 0 else TimeUnit.MILLISECONDS.toDays(diff).toInt()
        // Hours and minutes are remainders after whole days and whole hours, so hours stay below
        // 24 and minutes below 60.
        val hours = if (isTimeOverrun) 0L else TimeUnit.MILLISECONDS.toHours(diff) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(diff))
        val minutes = if (isTimeOverrun) 0L else TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff))

        return DateTimeUtilsResponse(isTimeOverrun, diff, days, hours.toInt(), minutes)
    }

    fun toLocalDateTime(zoned : ZonedDateTime): LocalDateTime =
        zoned.withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()

    fun toZonedDateTime(local : LocalDateTime): ZonedDateTime = ZonedDateTime.of(local,ZoneId.systemDefault())

    fun formatDateTime(zoned: ZonedDateTime, formatter : DateTimeFormatter): String =
        toLocalDateTime(zoned).format(formatter)


}
