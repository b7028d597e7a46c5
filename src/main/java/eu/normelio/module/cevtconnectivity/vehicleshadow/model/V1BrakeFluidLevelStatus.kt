/*
 * Brake fluid level states from normal down to very low, plus unspecified; each value repeats its
 * constant name.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

enum class V1BrakeFluidLevelStatus(val value: String) {

    BRAKE_FLUID_LEVEL_UNSPECIFIED("BRAKE_FLUID_LEVEL_UNSPECIFIED"),

    BRAKE_FLUID_LEVEL_NORMAL("BRAKE_FLUID_LEVEL_NORMAL"),

    BRAKE_FLUID_LEVEL_LOW("BRAKE_FLUID_LEVEL_LOW"),

    BRAKE_FLUID_LEVEL_VERY_LOW("BRAKE_FLUID_LEVEL_VERY_LOW");
}
