/*
 * Formats date strings and distances for display, using localized strings from mapDependency.
 * Timestamps are parsed with the given pattern (STDFORMAT by default) and shown as a time for
 * today or yesterday, or else as day, month and time. Distances use the unit in
 * mapDependency.unit.
 */
package eu.normelio.module.map.utils

import android.text.format.DateUtils
import eu.normelio.module.map.R
import eu.normelio.module.map.formatTo
import eu.normelio.module.map.mapDependency
import eu.normelio.module.map.model.UnitSetting
import eu.normelio.module.map.toDate

object Utils {

    /**
     * The Z is quoted, so it is matched as a literal character; the time zone the time is read in
     * depends on toDate.
     */
    const val STDFORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    fun getReadableTimestamp(time: String, dateFormat: String = STDFORMAT): String {

        // An unparsable string gives a null date, so the let block is skipped and the function
        // returns an empty string.
        val date = time.toDate(dateFormat)
        date?.let {
            when {
                //today
                DateUtils.isToday(it.time) -> {
                    return date!!.formatTo("HH:mm")?.let { t -> mapDependency.lynkLocalizedStringForKey(
                        R.string.map_today_timestamp, t) } ?: ""
                }
                //yesterday
                DateUtils.isToday(it.time + DateUtils.DAY_IN_MILLIS) -> {
                    return date!!.formatTo("HH:mm")?.let { t ->
                        mapDependency.lynkLocalizedStringForKey(
                            R.string.map_yesterday_timestamp, t) } ?: ""
                }
                else -> return date!!.formatTo("dd MMM HH:mm") ?: ""
            }
        }

        return ""
    }

    fun getMillisFromTimestamp(time: String, dateFormat: String = STDFORMAT): Long? {
        val date = time.toDate(dateFormat)
        return date?.time
    }

    fun getReadableDistance(meters: Long): String {

        with(mapDependency.unit){
            return when (this) {
                // For example, 850 m uses the metres string, and 2500 m is passed as 2.5 to the
                // kilometre string.
                UnitSetting.METRIC -> if (meters < 1000) mapDependency.lynkLocalizedStringForKey(
                    R.string.map_search_previous_destination_distance,
                    meters
                ) else
                    mapDependency.lynkLocalizedStringForKey(
                        R.string.map_search_previous_destination_distance_km,
                        meters / 1000f
                    )
                else -> {
                    // Any unit other than METRIC is treated as imperial: 1000 m is 1093.6 yd,
                    // below 1760, so it is shown in yards; 2000 m is 2187.2 yd, shown as about
                    // 1.24 mi.
                    val yd = meters * 1.0936
                    if (yd < 1760) mapDependency.lynkLocalizedStringForKey(
                        R.string.map_search_previous_destination_distance_yd,
                        yd
                    ) else
                        mapDependency.lynkLocalizedStringForKey(
                            R.string.map_search_previous_destination_distance_mi,
                            yd / 1760f
                        )
                }
            }
        }

    }
}
