package com.jallaza.geely_normelio.reloaded.data.network.models.car

import serialization.RemoteName

/**
 * The lookup request carries only the VIN.
 */
data class CarInfoRequest(
    @RemoteName("vin")
    val vin: String
)
