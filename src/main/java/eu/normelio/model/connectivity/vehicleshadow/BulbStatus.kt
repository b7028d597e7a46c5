/*
 * Holds a vehicle's reported lamp fault states, each as a Status read from its JSON name, plus the
 * time of the report. Every field is a nullable var defaulting to null, so keys absent from the
 * input stay null.
 */
package eu.normelio.model.connectivity.vehicleshadow

import java.time.ZonedDateTime
import com.squareup.moshi.Json

/**
 * Equality and copy cover all nineteen lamp fields and updatedAt.
 */
data class BulbStatus(
    var dayRunningAny: Status? = null,

    var fogFrontAny: Status? = null,

    var fogRearAny: Status? = null,

    var highBeamAny: Status? = null,

    var highBeamLeft: Status? = null,

    var highBeamRight: Status? = null,

    var leftTurnAny: Status? = null,

    var lowBeamAny: Status? = null,

    var lowBeamLeft: Status? = null,

    var lowBeamRight: Status? = null,

    var multiple: Status? = null,

    var positionAny: Status? = null,

    var rightTurnAny: Status? = null,

    var stopAny: Status? = null,

    var trailerElFailure: Status? = null,

    var trailerStopAny: Status? = null,

    var trailerTurnAny: Status? = null,

    var trailerTurnLeftAny: Status? = null,

    var trailerTurnRightAny: Status? = null,

    var updatedAt: ZonedDateTime? = null,
) {
    /**
     * Each constant's value equals the name in its Json annotation; change both together to keep
     * them matching.
     */
    enum class Status(val value: String) {
        /**
         * A reported UNSPECIFIED differs from a null field, which means the key was not set.
         */
        @Json(name = "BULB_STATUS_UNSPECIFIED")
        UNSPECIFIED("BULB_STATUS_UNSPECIFIED"),

        @Json(name = "BULB_STATUS_NO_FAULT")
        NO_FAULT("BULB_STATUS_NO_FAULT"),

        /**
         * Moshi's standard enum adapter rejects any string other than these three names.
         */
        @Json(name = "BULB_STATUS_FAULT")
        FAULT("BULB_STATUS_FAULT"),
    }
}
