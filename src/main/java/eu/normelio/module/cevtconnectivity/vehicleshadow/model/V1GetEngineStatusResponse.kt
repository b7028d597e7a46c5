/*
 * Holds an optional V1EngineStatus that defaults to null when no argument is given.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

data class V1GetEngineStatusResponse (
    val engine_status: V1EngineStatus? = null
)
