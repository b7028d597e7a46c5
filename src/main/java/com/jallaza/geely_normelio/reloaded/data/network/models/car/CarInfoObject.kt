package com.jallaza.geely_normelio.reloaded.data.network.models.car

import serialization.RemoteName

/**
 * All three car fields are required and non-null.
 */
data class CarInfoObject(
    @RemoteName("vin")
    val vin: String,
    @RemoteName("userAccount")
    val userAccount: String,
    @RemoteName("registrationNumber")
    val registrationNumber: String
)
