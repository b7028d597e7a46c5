/*
 * Holds VIN, customer number and insurance provider, nested inside GetInsuranceInfoResponse.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.carsharing

data class Result(
    val vin: String,
    val customerNumber: String,
    val insuranceProvider: String
)
