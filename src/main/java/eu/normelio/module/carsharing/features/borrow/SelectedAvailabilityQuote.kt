/*
 * Pairs an availability id with the quote chosen for it as one value.
 */
package eu.normelio.module.carsharing.features.borrow

import eu.normelio.model.connectivity.carsharing.AvailabilityQuoteResponse

data class SelectedAvailabilityQuote(
    val availabilityId: String,
    val quote: AvailabilityQuoteResponse,
)
