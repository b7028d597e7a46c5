/*
 * Plain class, not a data class, so two instances compare by reference; the nullable flag defaults
 * to null.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

class V1PreClimateActive(
    var active: Boolean? = null
)
