/*
 * Holds an optional V1TankFlapStatusValue, which is null when no value is passed.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

data class V1GetTankFlapStatusResponse (
    val tank_flap_status: V1TankFlapStatusValue? = null
)
