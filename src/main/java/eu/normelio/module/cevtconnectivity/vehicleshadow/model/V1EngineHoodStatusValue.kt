/*
 * Wraps an optional engine hood status in one immutable field that is null by default.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

data class V1EngineHoodStatusValue (
    val engine_hood_status_value: V1EngineHoodStatus? = null
)
