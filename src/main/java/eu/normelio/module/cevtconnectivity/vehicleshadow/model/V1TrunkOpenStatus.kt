/*
 * Enumerates trunk open states, and each constant's value string equals its own name.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

enum class V1TrunkOpenStatus(val value: String) {
    /**
     * Declared first, so its ordinal is 0 and it sorts before the other constants in ordinal
     * order.
     */
    TRUNK_OPEN_STATUS_DO_NOT_USE("TRUNK_OPEN_STATUS_DO_NOT_USE"),
    TRUNK_OPEN_STATUS_OPEN("TRUNK_OPEN_STATUS_OPEN"),
    TRUNK_OPEN_STATUS_CLOSED("TRUNK_OPEN_STATUS_CLOSED"),
    TRUNK_OPEN_STATUS_UNKNOWN("TRUNK_OPEN_STATUS_UNKNOWN")
}
