/*
 * Pairs an insurance provider with a VIN, both non-null strings.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.carsharing

data class UpdateInsuranceInfoRequest(
    val insuranceProvider: String,
    val vin: String
)
