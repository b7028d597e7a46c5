/*
 * Request body that pairs card type, market and default flag with a registration token.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.payment

data class SavePaymentMethodFollowupRequest(
    val cardType: String,
    val marketCode: String,
    val defaultFlag: String,
    val registrationToken: String
)
