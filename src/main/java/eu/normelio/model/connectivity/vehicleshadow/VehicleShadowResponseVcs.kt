/*
 * Carries whether preclimatisation is active and when that was updated; both default to null.
 */
package eu.normelio.model.connectivity.vehicleshadow

import java.time.ZonedDateTime

data class VehicleShadowResponseVcs(
    var preclimateActive: Boolean? = null,
    var preclimateUpdatedAt: ZonedDateTime? = null,
)
