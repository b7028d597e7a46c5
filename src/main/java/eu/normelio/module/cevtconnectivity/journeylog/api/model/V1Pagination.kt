/*
 * Holds paging data, a nested page request plus a total kept as a string; both default to null.
 */
package eu.normelio.module.cevtconnectivity.journeylog.api.model

import eu.normelio.module.cevtconnectivity.journeylog.api.request.V1PageRequest

data class V1Pagination(
    val page: V1PageRequest? = null,
    val total: String? = null
)
