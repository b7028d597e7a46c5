/*
 * Holds an optional V1PreClimateActive; as a plain class, its instances compare by identity.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

class V1GetPreClimateActiveResponse (
    val pre_climate_active: V1PreClimateActive? = null
)
