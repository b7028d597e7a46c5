/*
 * Wraps one non-null tyre status record that has no default, so callers must always supply it.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

data class V1GetTyresStatusResponse(
    val tyres_status: V1VehicleTyresStatusData
)
