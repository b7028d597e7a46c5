/*
 * Carries nullable country, VIN and market code for finishing lender setup.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.carsharing

data class FinishLenderSetupRequest(
    val country: String?,
    val vin: String?,
    val marketCode: String?,
)
