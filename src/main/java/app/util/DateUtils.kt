package app.util

import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Dates as the customer service and the date pickers take them: epoch milliseconds of the day's
 * start in UTC (the profile mapper reads a birthday back the same way).
 */
object DateUtils {
    fun toEpoch(date: LocalDate): Long = date.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()

    fun toEpochMillis(date: LocalDate): Long = toEpoch(date)
}
