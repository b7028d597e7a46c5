/*
 * Enumerates tank flap states, and each value string matches its constant name.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

enum class V1TankFlapStatus(val value: String) {
    /**
     * Declared first, so its ordinal is 0.
     */
    TANK_FLAP_DO_NOT_USE("TANK_FLAP_DO_NOT_USE"),
    TANK_FLAP_OPEN("TANK_FLAP_OPEN"),
    TANK_FLAP_CLOSED("TANK_FLAP_CLOSED"),
    TANK_FLAP_UNKNOWN("TANK_FLAP_UNKNOWN")
}
