/*
 * Holds an optional V1SunroofOpenStatusValue that defaults to null when omitted.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

data class V1GetSunroofOpenStatusResponse (
    val sunroof_open_status: V1SunroofOpenStatusValue? = null
)
