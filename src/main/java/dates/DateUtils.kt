package dates

import java.time.LocalDate
import java.time.ZoneId

/** Dates as the Android date pickers take them. */
object DateUtils {
    /** The start of [date] in the device's time zone, in milliseconds since the epoch. */
    fun toEpochMillis(date: LocalDate): Long = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
}
