/*
 * Lists master key booking states; Moshi reads each state from a JSON string made of
 * BookingStatus_ followed by the constant's name.
 */
package eu.normelio.model.connectivity.digitalaccess

import com.squareup.moshi.Json

enum class MasterKeyBookingStatus {
    /**
     * Moshi's default enum adapter throws on an unlisted JSON string rather than falling back to
     * UNDEFINED.
     */
    @Json(name = "BookingStatus_UNDEFINED")
    UNDEFINED,

    @Json(name = "BookingStatus_PROVISIONED")
    PROVISIONED,

    @Json(name = "BookingStatus_DELETED")
    DELETED,

    /**
     * Updating and update errors are separate states, not flags on PROVISIONED.
     */
    @Json(name = "BookingStatus_PROVISIONED_UPDATING")
    PROVISIONED_UPDATING,

    @Json(name = "BookingStatus_PROVISIONED_UPDATE_ERROR")
    PROVISIONED_UPDATE_ERROR,

    @Json(name = "BookingStatus_CREATED")
    CREATED,

    @Json(name = "BookingStatus_CANCELLED")
    CANCELLED,

    @Json(name = "BookingStatus_PENDING")
    PENDING,

    @Json(name = "BookingStatus_ERROR")
    ERROR
}
