package eu.normelio.module.carsharing.features.share

import eu.normelio.module.carsharing.core.model.LenderPermissionState

/** Combines a vehicle's vin and index with its permission state. */
data class VehicleRequestInfo(
    val vin: String,
    val index: Int,
    val permission: LenderPermissionState
)
