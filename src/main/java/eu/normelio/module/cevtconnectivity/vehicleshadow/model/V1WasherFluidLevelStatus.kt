package eu.normelio.module.cevtconnectivity.vehicleshadow.model

/**
 * Washer fluid level states, where each constant's value string equals its own name, for example
 * WASHER_FLUID_LEVEL_STATUS_NORMAL.
 */
enum class V1WasherFluidLevelStatus(val value: String) {
    WASHER_FLUID_LEVEL_STATUS_UNSPECIFIED("WASHER_FLUID_LEVEL_STATUS_UNSPECIFIED"),
    WASHER_FLUID_LEVEL_STATUS_NORMAL("WASHER_FLUID_LEVEL_STATUS_NORMAL"),
    WASHER_FLUID_LEVEL_STATUS_VERY_LOW("WASHER_FLUID_LEVEL_STATUS_VERY_LOW")
}
