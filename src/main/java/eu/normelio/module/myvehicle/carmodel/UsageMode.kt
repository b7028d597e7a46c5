/*
 * Maps the vehicle-shadow usage mode into a module-local enum with an UNKNOWN fallback.
 */
package eu.normelio.module.myvehicle.carmodel

import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseBvs

enum class UsageMode {
    ABANDONED,
    INACTIVE,
    CONVENIENCE,
    ACTIVE,
    DRIVING,
    UNKNOWN;

    companion object {
        /**
         * Null input and any shadow value not listed below both map to UNKNOWN, so callers always
         * get a non-null mode.
         */
        fun from(usageMode: VehicleShadowResponseBvs.UsageMode?): UsageMode = when (usageMode) {
            VehicleShadowResponseBvs.UsageMode.ABANDONED -> ABANDONED
            VehicleShadowResponseBvs.UsageMode.INACTIVE -> INACTIVE
            VehicleShadowResponseBvs.UsageMode.CONVENIENCE -> CONVENIENCE
            VehicleShadowResponseBvs.UsageMode.ACTIVE -> ACTIVE
            VehicleShadowResponseBvs.UsageMode.DRIVING -> DRIVING
            else -> UNKNOWN
        }
    }
}
