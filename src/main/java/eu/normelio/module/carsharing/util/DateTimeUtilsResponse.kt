/*
 * Holds the result of DateTimeUtils.getTimeDiffsToFuture; the split fields are zero on overrun.
 */
package eu.normelio.module.carsharing.util

data class DateTimeUtilsResponse(
    val isTimeOverrun :Boolean,
    val diff: Long,
    val diffDays: Int,
    val diffHours: Int,
    val diffMinutes: Long
)
