/*
 * Decides whether a usage mode counts as parked: true for every mode except DRIVING and
 * unspecified.
 */
package eu.normelio.model.connectivity.vehicleshadow

fun VehicleShadowResponseBvs.UsageMode.parked() = when(this) {
    VehicleShadowResponseBvs.UsageMode.DRIVING,
    VehicleShadowResponseBvs.UsageMode.USAGE_MODE_UNSPECIFIED -> false
    else -> true
}
