package eu.normelio.module.cevtconnectivity.vehicleshadow.model

/**
 * Collects four doors by side and row; any door may be null.
 */
data class V1Doors(
    val driver_front_door: V1Door? = null,
    val driver_rear_door: V1Door? = null,
    val passenger_front_door: V1Door? = null,
    val passenger_rear_door: V1Door? = null
)
