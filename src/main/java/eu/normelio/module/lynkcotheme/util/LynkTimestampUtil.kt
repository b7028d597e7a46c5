/*
 * Turns an epoch timestamp into a short localized label. Today and yesterday are shown as a word
 * followed by hour and minute, and other dates as day, month name and time, with an optional
 * updated text in front. Date formatters are created lazily and cached per locale and pattern, so
 * repeated calls reuse them, while a locale change creates a new entry.
 */
package eu.normelio.module.lynkcotheme.util

import androidx.annotation.StringRes
import eu.normelio.module.lynkcotheme.R
import app.core.AppBootstrap.StringResolver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

object LynkTimestampUtil {

    /**
     * Keyed by the locale's language tag plus the pattern, for example "sv-SE" + "HH:mm" gives "sv-SEHH:mm".
     */
    private val formatterMap = HashMap<String, SimpleDateFormat>()

    private fun isToday(calendar: Calendar, target: Calendar) = timeUtil.isSameDay(calendar, target)

    /**
     * Moves a copy of the reference time back one day and checks whether the target falls on that
     * calendar day.
     */
    private fun isYesterday(calendar: Calendar, target: Calendar): Boolean {
        val yesterday = calendar().apply {
            time = calendar.time
            plusDays(-1)
        }

        return timeUtil.isSameDay(yesterday, target)
    }

    private fun ts(@StringRes id: Int) = StringResolver.instance.getResourceString(id)

    fun format(date: Date, pattern: String): String {
        val locale = Locale.getDefault()
        val pattern2 = locale.toLanguageTag() + pattern
        // Putting the language tag in the key stops a formatter built for an earlier default
        // locale from being reused after the locale changes.
        val formatter = formatterMap.computeIfAbsent(pattern2) { SimpleDateFormat(pattern, locale) }
        return formatter.format(date)
    }

    fun getTime(epochMillis: Long, includeUpdatedPrefix: Boolean = true): String {
        val date = Date(epochMillis)
        val now = calendar()
        val target = date.toCalendar()

        val d = when {
            isToday(now, target) -> "${ts(R.string.normelio_time_today)} ${format(date, "HH:mm")}"

            isYesterday(now, target) -> "${ts(R.string.normelio_time_yesterday)} ${format(date, "HH:mm")}"

            else -> format(date, "d MMMM, HH:mm")

        }

        return if (includeUpdatedPrefix)
            "${ts(R.string.normelio_time_updated)} $d"
        else
            d
    }

}
