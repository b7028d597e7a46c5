/*
 * Lists the reasons a check's details can be rejected. Gson reads and writes each reason as the
 * string in its SerializedName, and reads any string not listed here as null.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen

import com.google.gson.annotations.SerializedName

/**
 * Each constant's SerializedName value is its name in lowercase; keep both in step when adding or renaming a
 * reason.
 */
enum class IxsafenCheckDetailsRejectionReason {

    /**
     * Declaration order sets the ordinals, starting here at 0, so reordering constants changes
     * ordinal and compareTo results but not the JSON strings.
     */
    @SerializedName("empty_information_received_from_ixsafen")
    EMPTY_INFORMATION_RECEIVED_FROM_IXSAFEN,

    @SerializedName("car_sharing_document_invalid")
    CAR_SHARING_DOCUMENT_INVALID,

    @SerializedName("car_sharing_license_expired")
    CAR_SHARING_LICENSE_EXPIRED,

    @SerializedName("car_sharing_document_information_not_valid")
    CAR_SHARING_DOCUMENT_INFORMATION_NOT_VALID,

    @SerializedName("car_sharing_invalid_birth_date")
    CAR_SHARING_INVALID_BIRTH_DATE,

    @SerializedName("car_sharing_license_country_not_supported")
    CAR_SHARING_LICENSE_COUNTRY_NOT_SUPPORTED,

    @SerializedName("car_sharing_watch_list_not_passed")
    CAR_SHARING_WATCH_LIST_NOT_PASSED,

    @SerializedName("car_sharing_political_exposed_not_passed")
    CAR_SHARING_POLITICAL_EXPOSED_NOT_PASSED,

    @SerializedName("car_sharing_facial_similarity_not_passed")
    CAR_SHARING_FACIAL_SIMILARITY_NOT_PASSED
}
