/*
 * Consumption units, each paired with the text label it stands for.
 */
package eu.normelio.model.connectivity.vehicledata

enum class AverageConsumptionUnit(val value: String) {
    CONSUMPTION_UNIT_UNSPECIFIED(""),
    L_PER_HECTO_KILO_M("l/100km"),
    UNKNOWN_CONSUMPTION_UNIT("")
}
