package eu.normelio.module.cevtconnectivity.util

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import eu.normelio.model.connectivity.carsharing.BookingStatus

internal object MoshiProvider {
    /**
     * Built once on first access. produceDefaultMoshi returns an unbuilt builder, so callers can
     * add more adapters.
     */
    val defaultMoshi: Moshi by lazy { produceDefaultMoshi().build() }

    fun produceDefaultMoshi(): Moshi.Builder {
        val builder = Moshi.Builder()
        builder.add(DateTimeAdapter())
        // Unknown booking states are read as null instead of failing
        builder.add(
            BookingStatus::class.java,
            EnumJsonAdapter.create(BookingStatus::class.java).withUnknownFallback(null)
        )
        // Moshi checks adapters in the order they were added, so the date and BookingStatus
        // adapters above take precedence over this reflective fallback.
        builder.add(KotlinJsonAdapterFactory())

        return builder
    }
}
