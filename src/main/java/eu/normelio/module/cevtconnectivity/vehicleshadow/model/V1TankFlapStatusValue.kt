/*
 * Data class holding an optional, read-only tank flap state that defaults to null.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

data class V1TankFlapStatusValue(
    val tank_flap_status_value: V1TankFlapStatus? = null
)
