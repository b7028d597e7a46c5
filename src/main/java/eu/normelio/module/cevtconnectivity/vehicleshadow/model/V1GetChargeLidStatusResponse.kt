/*
 * Holds an optional V1ChargeLidStatusValue that defaults to null when omitted.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

data class V1GetChargeLidStatusResponse (
    val charge_lid_status: V1ChargeLidStatusValue? = null
)
