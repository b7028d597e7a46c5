/*
 * Lists the engine hood states; unlike the door open status, these constants carry no JSON name
 * annotation.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

enum class V1EngineHoodStatus(val value: String) {
    /**
     * Each value string repeats its constant's name.
     */
    ENGINE_HOOD_STATUS_DO_NOT_USE("ENGINE_HOOD_STATUS_DO_NOT_USE"),
    ENGINE_HOOD_STATUS_OPEN("ENGINE_HOOD_STATUS_OPEN"),
    ENGINE_HOOD_STATUS_CLOSED("ENGINE_HOOD_STATUS_CLOSED"),
    ENGINE_HOOD_STATUS_UNKNOWN("ENGINE_HOOD_STATUS_UNKNOWN"),
}
