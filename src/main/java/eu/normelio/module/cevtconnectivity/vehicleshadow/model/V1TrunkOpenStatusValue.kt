/*
 * Data class holding an optional, read-only trunk state that defaults to null.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

data class V1TrunkOpenStatusValue(
    val trunk_open_status_value: V1TrunkOpenStatus? = null
)
