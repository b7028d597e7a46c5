/*
 * Maps door open states between JSON names and Kotlin constants through Moshi's Json annotation,
 * imported here as JsonName.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

import com.squareup.moshi.Json as JsonName

enum class V1DoorOpenStatus(val value: String) {
    /**
     * Moshi reads and writes the annotated name, such as DOOR_OPEN_STATUS_OPEN, while value holds
     * a readable label.
     */
    @JsonName(name = "DOOR_OPEN_STATUS_DO_NOT_USE") DO_NOT_USE("Do not use"),
    @JsonName(name = "DOOR_OPEN_STATUS_OPEN") OPEN("Open"),
    @JsonName(name = "DOOR_OPEN_STATUS_CLOSED") CLOSED("Closed"),
    @JsonName(name = "DOOR_OPEN_STATUS_UNKNOWN") UNKNOWN("Unknown"),
}
