package eu.normelio.model.connectivity.vehicleshadow

import com.squareup.moshi.Json as q_2

data class VehicleShadowResponseVrs(
    var fuelLevelStatus: FuelLevelStatus? = null,
    var vehicleTyresStatus: VehicleTyresStatus? = null,
) {
    /**
     * Each constant's q_2 name and value hold the same string, so change both together. STATUS_14
     * holds "FUEL_LEVEL_STATUS_1_4": the digits are the fraction with its underscore dropped.
     */
    enum class FuelLevelStatus(val value: String) {
        @q_2(name = "FUEL_LEVEL_STATUS_UNSPECIFIED") UNSPECIFIED("FUEL_LEVEL_STATUS_UNSPECIFIED"),
        @q_2(name = "FUEL_LEVEL_STATUS_EMPTY") EMPTY("FUEL_LEVEL_STATUS_EMPTY"),
        @q_2(name = "FUEL_LEVEL_STATUS_RESERVE") RESERVE("FUEL_LEVEL_STATUS_RESERVE"),
        @q_2(name = "FUEL_LEVEL_STATUS_1_4") STATUS_14("FUEL_LEVEL_STATUS_1_4"),
        @q_2(name = "FUEL_LEVEL_STATUS_1_2") STATUS_12("FUEL_LEVEL_STATUS_1_2"),
        @q_2(name = "FUEL_LEVEL_STATUS_3_4") STATUS_34("FUEL_LEVEL_STATUS_3_4"),
        @q_2(name = "FUEL_LEVEL_STATUS_1_1") STATUS_11("FUEL_LEVEL_STATUS_1_1")
    }
}
