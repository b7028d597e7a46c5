/*
 * Climate data as received, mapped into ClimateStatus. Each temperature keeps only its number,
 * dropping unit and quality.
 */
package eu.normelio.model.connectivity.vehicledata

import eu.normelio.module.vehicle.model.ClimateStatus
import eu.normelio.module.vehicle.state.ClimateState

import java.time.ZonedDateTime

data class VehicleClimateResponse(
    val exteriorTemp: Temperature? = null,
    val interiorTemp: Temperature? = null,
    val preClimateActive: Boolean? = null,
    val vehicleUpdatedAt: ZonedDateTime? = null
) {
    fun toClimateStatus() = ClimateStatus(
        temperatureIndoor = interiorTemp?.temp,
        temperatureOutdoor = exteriorTemp?.temp,
        climateState = when(preClimateActive) {
            true -> ClimateState.ON
            false ->  ClimateState.OFF
            null -> ClimateState.UNKNOWN
        },
        vehicleUpdatedAt = vehicleUpdatedAt
    )
}
