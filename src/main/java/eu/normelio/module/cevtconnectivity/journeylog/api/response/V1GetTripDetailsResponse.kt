/*
 * Wraps one optional V1Trip as the answer to a trip details request.
 */
package eu.normelio.module.cevtconnectivity.journeylog.api.response

import eu.normelio.module.cevtconnectivity.journeylog.api.model.V1Trip

data class V1GetTripDetailsResponse(
    val trip: V1Trip? = null
)
