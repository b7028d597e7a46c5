/*
 * Maps JSON key type names to constants that each carry a string value.
 */
package eu.normelio.model.connectivity.digitalaccess

import com.squareup.moshi.Json

enum class EvreZaTypeResponse(val value: String) {
    /**
     * JSON TYPE_UNSPECIFIED reads as UNDEFINED, whose value differs from that wire name.
     */
    @Json(name = "TYPE_UNSPECIFIED")
    UNDEFINED("UNDEFINED"),

    @Json(name = "KEY_TAG")
    KEY_TAG("KEY_TAG"),

    KEY_TAG_MASTER("KEY_TAG_MASTER"),

    @Json(name = "PHONE")
    PHONE("PHONE")
}
