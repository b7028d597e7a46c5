/*
 * Central lock states; Moshi maps the prefixed JSON names onto shorter constants, and value holds
 * readable text.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

import com.squareup.moshi.Json as SerializedName

enum class V1CentralLockingStatusValue(val value: String) {

    /**
     * JSON text CENTRAL_LOCK_NO_LOCK_INFO decodes to NO_LOCK_INFO, whose value is "No lock
     * information".
     */
    @SerializedName(name = "CENTRAL_LOCK_NO_LOCK_INFO")
    NO_LOCK_INFO("No lock information"),

    @SerializedName(name = "CENTRAL_LOCK_OPEN")
    OPEN("Open"),

    @SerializedName(name = "CENTRAL_LOCK_CLOSED")
    CLOSED("Closed"),

    @SerializedName(name = "CENTRAL_LOCK_LOCKED")
    LOCKED("Locked"),

    @SerializedName(name = "CENTRAL_LOCK_SAFE_LOCKED")
    SAFE_LOCKED("Safe Locked");
}
