/*
 * Holds one String status, unlike the Int status of GetInsuranceInfoResponse.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.carsharing

data class UpdateInsuranceInfoResponse (
    val status: String
        )
