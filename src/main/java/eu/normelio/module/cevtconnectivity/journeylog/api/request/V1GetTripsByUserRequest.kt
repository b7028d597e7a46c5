/*
 * Carries paging, a tag and a user_id for listing trips; each field may be null.
 */
package eu.normelio.module.cevtconnectivity.journeylog.api.request

data class V1GetTripsByUserRequest(
    val page_request: V1PageRequest? = null,
    val tag: String? = null,
    val user_id: String? = null
)
