/*
 * Holds an optional V1EngineHoodStatusValue, which stays null unless passed at construction.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

data class V1GetEngineHoodStatusResponse (
    val engine_hood_status: V1EngineHoodStatusValue? = null
)
