/*
 * Lists the coolant level readings; each value string repeats its constant's name exactly.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

enum class V1CoolantLevelStatus(val value: String) {
    COOLANT_LEVEL_UNSPECIFIED("COOLANT_LEVEL_UNSPECIFIED"),
    COOLANT_LEVEL_NORMAL("COOLANT_LEVEL_NORMAL"),
    COOLANT_LEVEL_VERY_LOW("COOLANT_LEVEL_VERY_LOW"),
}
