package com.jallaza.geely_normelio.reloaded.data.network.models.car

import serialization.RemoteName

/**
 * The car payload sits under the remote key obj and is required.
 */
data class CarInfoResult(
    @RemoteName("obj")
    val carInfoObject: CarInfoObject
)
