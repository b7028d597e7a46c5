/*
 * A Retrofit converter factory that returns the single shared ZonedDateTimeQueryConverter whenever
 * a string conversion is requested for a parameter whose type is exactly ZonedDateTime.
 */
package eu.normelio.module.cevtconnectivity.carsharing.api

import java.lang.reflect.Type
import java.time.ZonedDateTime

import retrofit2.Converter
import retrofit2.Retrofit

internal class ZonedDateTimeQueryConverterFactory : Converter.Factory() {

    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        return if (type == ZonedDateTime::class.java) {
             converter
        } else {
            // Returning null tells Retrofit to try the next factory.
            null
        }
    }

    companion object {
        val converter = ZonedDateTimeQueryConverter()
    }

}
