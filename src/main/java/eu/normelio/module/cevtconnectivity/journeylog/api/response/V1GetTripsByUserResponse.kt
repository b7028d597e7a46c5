/*
 * Pairs an optional V1Pagination with an optional V1Trip array for a user query; both default to
 * null, so a no-argument instance is valid.
 */
package eu.normelio.module.cevtconnectivity.journeylog.api.response

import eu.normelio.module.cevtconnectivity.journeylog.api.model.V1Pagination
import eu.normelio.module.cevtconnectivity.journeylog.api.model.V1Trip

data class V1GetTripsByUserResponse(
    val pagination: V1Pagination? = null,
    val trips: Array<V1Trip>? = null
)
