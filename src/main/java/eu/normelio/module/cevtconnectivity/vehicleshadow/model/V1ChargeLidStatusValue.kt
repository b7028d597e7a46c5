/*
 * Wraps an optional charge lid status in a single field that is null by default.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

data class V1ChargeLidStatusValue (
    val charge_lid_status_value: V1ChargeLidStatus? = null
)
