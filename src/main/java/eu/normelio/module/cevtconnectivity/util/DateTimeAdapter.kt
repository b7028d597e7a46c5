/*
 * Moshi adapter between JSON strings and ZonedDateTime. Input that fails to parse is logged and
 * read as null. Output is always written as a UTC instant.
 */
package eu.normelio.module.cevtconnectivity.util

import eu.normelio.module.log.logError
import eu.normelio.module.log.api.Tags

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class DateTimeAdapter {

    @FromJson
    fun fromJson(value: String): ZonedDateTime? = try {
        // Needs an ISO date-time with an offset. A string without one throws and ends in the null
        // branch.
        ZonedDateTime.parse(value)
    } catch (e: Exception) {
        logError(Tags.CLOUD_UPLOAD, Tags.SENSITIVE, exception = e) {
            "Parsing failed. Message: ${e.message}"
        }
        null
    }

    @ToJson
    fun toJson(value: ZonedDateTime): String = FORMATTER.format(value)

    companion object {
        val zoneId: ZoneId by lazy { ZoneId.of("Z") }
        val FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_INSTANT

        // Current time at UTC, matching how toJson writes values.
        fun now(): ZonedDateTime = ZonedDateTime.now(zoneId)
    }
}
