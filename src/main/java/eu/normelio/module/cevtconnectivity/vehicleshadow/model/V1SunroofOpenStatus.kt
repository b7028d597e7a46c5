/*
 * Enumerates sunroof open states, and each constant's value string is identical to its own name.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

enum class V1SunroofOpenStatus(val value: String) {
    SUNROOF_DO_NOT_USE("SUNROOF_DO_NOT_USE"),
    SUNROOF_OPEN("SUNROOF_OPEN"),
    SUNROOF_CLOSED("SUNROOF_CLOSED"),
    SUNROOF_NO_INFO("SUNROOF_NO_INFO")
}
