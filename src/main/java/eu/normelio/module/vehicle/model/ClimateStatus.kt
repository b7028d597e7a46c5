/*
 * Immutable snapshot of climate readings; either temperature may be null, and vehicleUpdatedAt
 * defaults to null.
 */
package eu.normelio.module.vehicle.model

import eu.normelio.module.vehicle.state.ClimateState

import java.time.ZonedDateTime

data class ClimateStatus(
    val temperatureIndoor: Double?,
    val temperatureOutdoor: Double?,
    val climateState: ClimateState,
    val vehicleUpdatedAt: ZonedDateTime? = null,
)
