package eu.normelio.model.connectivity.vehicleshadow

import com.squareup.moshi.Json

data class VehicleShadowResponseVrs(
    var fuelLevelStatus: FuelLevelStatus? = null,
    var vehicleTyresStatus: VehicleTyresStatus? = null,
) {
    /**
     * Each constant's Json name and value hold the same string, so change both together. STATUS_14
     * holds "FUEL_LEVEL_STATUS_1_4": the digits are the fraction with its underscore dropped.
     */
    enum class FuelLevelStatus(val value: String) {
        @Json(name = "FUEL_LEVEL_STATUS_UNSPECIFIED") UNSPECIFIED("FUEL_LEVEL_STATUS_UNSPECIFIED"),
        @Json(name = "FUEL_LEVEL_STATUS_EMPTY") EMPTY("FUEL_LEVEL_STATUS_EMPTY"),
        @Json(name = "FUEL_LEVEL_STATUS_RESERVE") RESERVE("FUEL_LEVEL_STATUS_RESERVE"),
        @Json(name = "FUEL_LEVEL_STATUS_1_4") STATUS_14("FUEL_LEVEL_STATUS_1_4"),
        @Json(name = "FUEL_LEVEL_STATUS_1_2") STATUS_12("FUEL_LEVEL_STATUS_1_2"),
        @Json(name = "FUEL_LEVEL_STATUS_3_4") STATUS_34("FUEL_LEVEL_STATUS_3_4"),
        @Json(name = "FUEL_LEVEL_STATUS_1_1") STATUS_11("FUEL_LEVEL_STATUS_1_1")
    }
}
