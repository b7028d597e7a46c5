/*
 * Formats ZonedDateTime values as query-string text with DateTimeAdapter.FORMATTER, which is held
 * once in the companion and shared by every instance.
 */
package eu.normelio.module.cevtconnectivity.carsharing.api

import eu.normelio.module.cevtconnectivity.util.DateTimeAdapter

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import retrofit2.Converter

internal class ZonedDateTimeQueryConverter : Converter<ZonedDateTime, String> {
    override fun convert(value: ZonedDateTime): String = value.format(formatter)

    companion object {
        private val formatter: DateTimeFormatter = DateTimeAdapter.FORMATTER
    }
}
