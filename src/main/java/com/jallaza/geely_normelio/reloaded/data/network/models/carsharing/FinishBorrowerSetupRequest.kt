/*
 * Request body that sends only the market code for borrower setup.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.carsharing

data class FinishBorrowerSetupRequest(
    val marketCode: String,
)
