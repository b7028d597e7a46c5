/*
 * Formats millisecond durations as clock strings, and formats epoch-second timestamps as
 * month-and-year or year-month-day text in the device's default time zone.
 */
package eu.normelio.module.journeycamera.utils

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

private const val ISO_DATE_FORMAT = "yyyy-MM-dd"

private const val monthYearFormat = "MMMM yyyy"

/**
 * Hours appear only when nonzero, so 3,725,000 ms gives 01:02:05 and 125,000 ms gives 02:05.
 */
fun formatDuration(millis: Long): String {
    val stringBuilder = StringBuffer()
    // Hours are not capped, so 360,000,000 ms prints as 100:00:00.
    val hours = (millis / (1000 * 60 * 60)).toInt()
    val minutes = (millis % (1000 * 60 * 60) / (1000 * 60)).toInt()
    val seconds = (millis % (1000 * 60 * 60) % (1000 * 60) / 1000).toInt()

    if (hours != 0) stringBuilder.append(String.format("%02d", hours)).append(":")
    stringBuilder.append(String.format("%02d", minutes)).append(":")
    stringBuilder.append(String.format("%02d", seconds))
    return stringBuilder.toString()
}

fun Long.formatMonthAndYear(): String {
    val formatter = DateTimeFormatter.ofPattern(monthYearFormat)
    // The receiver is in seconds and is scaled by 1000 to the milliseconds Instant expects.
    val date = Instant.ofEpochMilli(this * 1000).atZone(ZoneId.systemDefault()).toLocalDate()
    return formatter.format(date)
}

fun Long.isoDateFormat(): String {
    val formatter = DateTimeFormatter.ofPattern(ISO_DATE_FORMAT)
    val date = Instant.ofEpochMilli(this * 1000).atZone(ZoneId.systemDefault()).toLocalDate()
    return formatter.format(date)
}
