/*
 * Bundles an availability id, return URL, registration token and a required start and end; risk
 * data defaults to null.
 */
package eu.normelio.model.connectivity.carsharing

import java.time.ZonedDateTime

data class PaymentAuthorizationRequest(
        val availabilityId: String,
        val returnUrl: String,
        val registrationToken: String,
        val start: ZonedDateTime,
        val end: ZonedDateTime,
        val riskData: CarSharingRiskData? = null
)
