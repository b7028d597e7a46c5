/*
 * Carries one journey-log trip with times, odometer readings, consumption, distance, track points
 * and way points, every property nullable and defaulting to null.
 */
package eu.normelio.module.cevtconnectivity.journeylog.api.model

/**
 * The generated equals and hashCode compare the two Array properties by identity, not by content.
 */
data class V1Trip(
    val avg_speed: Int? = null,
    val electric_consumption: String? = null,
    val electric_regeneration: String? = null,
    val end_odometer: String? = null,
    val end_time: String? = null,
    val expiration_date: String? = null,
    val fuel_consumption: Int? = null,
    val start_odometer: String? = null,
    val start_time: String? = null,
    val tag: String? = null,
    val track_points: Array<V1TrackPoint>? = null,
    val traveled_distance: Int? = null,
    val trip_id: Int? = null,
    val user_id: String? = null,
    val vin: String? = null,
    val way_points: Array<V1WayPoint>? = null
)
