package eu.normelio.module.cevtconnectivity.vehicleshadow.model

/**
 * Holds an optional, mutable engine state of type EngineStatus that is null by default.
 */
data class V1EngineStatus(
    var engine_state: EngineStatus? = null
)
