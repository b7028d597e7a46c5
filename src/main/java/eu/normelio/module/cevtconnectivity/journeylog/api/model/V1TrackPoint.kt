/*
 * Describes one track point: numeric readings plus a nested V1Position, with every field nullable
 * and defaulting to null.
 */
package eu.normelio.module.cevtconnectivity.journeylog.api.model

/**
 * Electric consumption, regeneration and odometer are strings, while fuel consumption, travel
 * distance, speed and direction are Ints.
 */
data class V1TrackPoint(
    val direction: Int? = null,
    val electric_consumption_since_last_way_point: String? = null,
    val electric_regeneration_since_last_way_point: String? = null,
    val fuel_consumption_since_last_way_point: Int? = null,
    val isSvt: Boolean? = null,
    val odometer: String? = null,
    val position: V1Position? = null,
    val speed: Int? = null,
    val system_time: String? = null,
    val travel_distance_since_last_way_point: Int? = null
)
