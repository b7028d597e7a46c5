/*
 * Builds dates relative to now, compares calendar days, turns durations into compact strings, and
 * formats or parses timestamps in a fixed pattern. The default constructor arguments call getTs,
 * so building a TimeUtil with its defaults needs the Koin container started. The display methods
 * use those suffixes as given. The formatter is one instance per TimeUtil, shared by
 * toCCCTimeString and toEpochMilliSeconds, and it uses the default time zone and locale.
 */
package eu.normelio.module.lynkcotheme.util

import eu.normelio.module.lynkcotheme.R
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class TimeUtil(
    val daySuffix: String = getTs(R.string.normelio_time_day_single_character),
    val hourSuffix: String = getTs(R.string.normelio_time_hour_single_character),
    val minuteSuffix: String = getTs(R.string.normelio_time_minute_single_character),
    val minuteLongerSuffix: String = getTs(R.string.normelio_time_minute_short)
) {
    /**
     * Offsets are applied in order on a default-locale calendar; for example plusDays = 1 and
     * plusMinutes = -30 give this time tomorrow minus half an hour.
     */
    fun now(plusDays: Int = 0, plusMinutes: Int = 0): Date {
        return Calendar.getInstance(Locale.getDefault()).run {
            add(Calendar.DAY_OF_YEAR, plusDays)
            add(Calendar.MINUTE, plusMinutes)
            time
        }
    }

    /**
     * A null time gives 0, and times in the past give zero or negative minutes.
     */
    fun calculateMinutesLeft(time: ZonedDateTime?): Long {
        return time?.let {
            val diffInSeconds =
                // to round up the minutes we need to add a minute before calculating
                time.plusMinutes(1).toEpochSecond() - ZonedDateTime.now().toEpochSecond()
            // toMinutes truncates, so the extra minute makes partial minutes count up; a time 90
            // seconds ahead gives 150 seconds, which is 2 minutes.
            TimeUnit.SECONDS.toMinutes(diffInSeconds)
        } ?: 0
    }

    fun isSameDay(d1: Date, d2: Date): Boolean {
        return isSameDay(d1.toCalendar(), d2.toCalendar())
    }

    /**
     * Compares only day of year and year, so the result depends on each calendar's time zone.
     */
    fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
        return cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
    }

    fun minutesToDisplayString(minutes: Long): String {
        return secondsToDisplayString(minutes * 60)
    }

    /**
     * Seconds beyond whole minutes are dropped. For example, 90061 seconds gives days 1, hours 1
     * and minutes 1, so the day branch joins all three. 3600 gives only the hour part, and
     * anything under 60 seconds falls to the else branch, which shows "1" with the longer minute
     * suffix.
     */
    fun secondsToDisplayString(seconds: Long): String {
        val minutes: Long = seconds / 60 % 60
        val hours: Long = seconds / (60 * 60) % 24
        val days: Long = seconds / (60 * 60 * 24)

        fun onlyDaysCharging() = "$days$daySuffix"
        fun onlyHoursCharging() = "$hours$hourSuffix"
        fun onlyMinutesCharging() = "$minutes$minuteSuffix"
        fun onlyMinutesCharginglonger() = "$minutes $minuteLongerSuffix"

        return when {
            (days != 0L) -> "${onlyDaysCharging()} ${onlyHoursCharging()} ${onlyMinutesCharging()}"
            (hours != 0L) -> "${onlyHoursCharging()}" + if (minutes > 0) " ${onlyMinutesCharging()}" else ""
            (minutes != 0L) -> "${onlyMinutesCharginglonger()}"
            else -> "1 $minuteLongerSuffix"
        }
    }

    /**
     * CCC time string comes in this format: yyyy-MM-dd'T'HH:mm:ss
     */
    val epocMilliSecondsFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

    fun toCCCTimeString(): String {
        return epocMilliSecondsFormatter.format(Date())
    }

    /**
     * Any parse failure gives null instead of throwing, and the input is read in the default time
     * zone.
     */
    fun toEpochMilliSeconds(time: String): Long? {
        return try {
            epocMilliSecondsFormatter.parse(time)?.time
        } catch (e: Exception) {
            null
        }
    }
}
