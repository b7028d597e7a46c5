/*
 * Charge lid states without @Json names, so Moshi's default enum mapping uses the constant names,
 * which value repeats.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

enum class V1ChargeLidStatus(val value: String) {

    CHARGE_LID_DO_NOT_USE("CHARGE_LID_DO_NOT_USE"),

    CHARGE_LID_OPEN("CHARGE_LID_OPEN"),

    CHARGE_LID_CLOSED("CHARGE_LID_CLOSED"),

    CHARGE_LID_UNKNOWN("CHARGE_LID_UNKNOWN"),
}
