/*
 * Groups six optional response sections. Any section absent from the input stays null, so callers
 * must null-check each one before use.
 */
package eu.normelio.model.connectivity.vehicleshadow

data class VehicleShadowResponse(
    var bvs: VehicleShadowResponseBvs? = null,
    var evs: VehicleShadowResponseEvs? = null,
    var vcs: VehicleShadowResponseVcs? = null,
    var vls: VehicleShadowResponseVls? = null,
    var vms: VehicleShadowResponseVms? = null,
    var vrs: VehicleShadowResponseVrs? = null
)
