/*
 * Enumerates fuel and propulsion types. Each constant carries a displayName, computed from an
 * R.string resource id when the enum class is first loaded. Several constants share one resource,
 * so different types can show the same text.
 */
package eu.normelio.module.myvehicle.carmodel

import eu.normelio.module.myvehicle.R
import eu.normelio.module.translation.ts

/**
 * Represents the fuel type of a car.
 */
enum class FuelType(val displayName: String) {
    UNKNOWN(R.string.mycar_my_car_n_a.ts),
    TYPE_UNSPECIFIED(R.string.mycar_my_car_n_a.ts),
    PETROL(R.string.mycar_fuel_and_battery_fuel_fuel_type_petrol.ts),
    DIESEL(R.string.mycar_fuel_and_battery_fuel_fuel_type_diesel.ts),
    /**
     * The hybrid and plug-in hybrid variants reuse their base fuel's resource, so PETROL_HYBRID
     * and PETROL have the same displayName.
     */
    PETROL_HYBRID(R.string.mycar_fuel_and_battery_fuel_fuel_type_petrol.ts),
    PETROL_PLUGIN_HYBRID(R.string.mycar_fuel_and_battery_fuel_fuel_type_petrol.ts),
    DIESEL_HYBRID(R.string.mycar_fuel_and_battery_fuel_fuel_type_diesel.ts),
    DIESEL_PLUGIN_HYBRID(R.string.mycar_fuel_and_battery_fuel_fuel_type_diesel.ts),
    EV(R.string.mycar_fuel_and_battery_fuel_fuel_type_ev.ts),
    HYDROGEN_FUEL_CELL_EV(R.string.mycar_fuel_and_battery_fuel_fuel_type_hydrogen_fuel_cell_ev.ts),
    COMPRESSED_GAS(R.string.mycar_fuel_and_battery_fuel_fuel_type_compressed_gas.ts),
    LIQUEFIED_PROPANE_GAS(
        R.string.mycar_fuel_and_battery_fuel_fuel_type_liquefied_propane_gas.ts,
    ),

    INVALID(R.string.mycar_my_car_n_a.ts), // N.A or Invalid
    MILD_HYBRID(R.string.mycar_fuel_and_battery_fuel_fuel_type_mild_hybrid.ts),
    PM_2_5(R.string.mycar_fuel_and_battery_fuel_fuel_type_pm_2_5.ts),
    ;

    companion object {
        /**
         * Holds the array from values() once, so callers reuse it instead of getting a fresh array
         * on every call.
         */
        val values: Array<out FuelType> = FuelType.values()
    }
}
