/*
 * Has the same fields as the user response: optional V1Pagination and a V1Trip array, here
 * answering a vehicle query.
 */
package eu.normelio.module.cevtconnectivity.journeylog.api.response

import eu.normelio.module.cevtconnectivity.journeylog.api.model.V1Pagination
import eu.normelio.module.cevtconnectivity.journeylog.api.model.V1Trip

data class V1GetTripsByVehicleResponse(
    val pagination: V1Pagination? = null,
    val trips: Array<V1Trip>? = null
)
