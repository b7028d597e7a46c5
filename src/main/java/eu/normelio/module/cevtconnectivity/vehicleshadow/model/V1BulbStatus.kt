/*
 * Bulb health as fault, no fault or unspecified; value repeats the name.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

enum class V1BulbStatus(val value: String) {

    BULB_STATUS_UNSPECIFIED("BULB_STATUS_UNSPECIFIED"),

    BULB_STATUS_NO_FAULT("BULB_STATUS_NO_FAULT"),

    BULB_STATUS_FAULT("BULB_STATUS_FAULT");
}
