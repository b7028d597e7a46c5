/*
 * Lists the engine oil pressure readings as unspecified, normal or low.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

enum class V1EngineOilPressureStatus(val value: String) {
    /**
     * Each value string is the same as its constant's name.
     */
    ENGINE_OIL_PRESSURE_STATUS_UNSPECIFIED("ENGINE_OIL_PRESSURE_STATUS_UNSPECIFIED"),
    ENGINE_OIL_PRESSURE_STATUS_NORMAL("ENGINE_OIL_PRESSURE_STATUS_NORMAL"),
    ENGINE_OIL_PRESSURE_STATUS_LOW("ENGINE_OIL_PRESSURE_STATUS_LOW"),
}
