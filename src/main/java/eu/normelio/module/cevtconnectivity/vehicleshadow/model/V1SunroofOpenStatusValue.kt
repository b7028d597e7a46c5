/*
 * Plain class holding an optional sunroof state that defaults to null; instances compare by
 * reference.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

class V1SunroofOpenStatusValue(
    val sunroof_open_status_value: V1SunroofOpenStatus? = null
)
