/*
 * Runs one polling pass for the selected vehicle, storing each result per VIN in the repository's
 * poll data. With no VIN, or with a mocked source not set to roll, it only clears the cache.
 * Otherwise it fetches record and shadow concurrently, fetches details only when uncached, and
 * looks up the address from the record's position.
 */
package vehicle.profile

import app.apiresult.ApiResult
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import logging.Logger2

/**
 * As a suspend function type, an instance can be called directly, like a suspend lambda.
 */
class PollingTaskContinuation(private val repository: VehicleProfileRepository) : suspend () -> Unit {

    override suspend operator fun invoke() {
        val vin = repository.appStateRepository.selectedCarRole?.vin ?: ""
        val isAllowPolling = (vin.isNotEmpty())
        Logger2.appLogger.log("Polling Vehicle[$vin] ..")
        // The empty-string fallback above makes a missing selected car role count as no VIN.
        if (!isAllowPolling || (repository.hasMockedDataSource && !repository.selectDataSource().toRollMockedStates) ) {
            Logger2.appLogger.log("carRoles Polling task ignored - No valid VIN ${repository.appStateRepository.selectedCarRole}" +
                        " toRoll=${repository.selectDataSource().toRollMockedStates}")
            repository.vehiclePollData.clearAllCachedData()
            return
        }
        coroutineScope {
            val record = async {
                Logger2.appLogger.log("Polling VehicleRecord[$vin] ..")
                repository.selectDataSource().getVehicleRecord(vin)
            }
            val shadow = async { repository.selectDataSource().getAllShadow(vin)  }
            // Awaiting details here delays the start of the address job until details are stored,
            // while record and shadow keep running.
            if (!repository.vehiclePollData.hasCachedVehicleDetails(vin)) {
                // refresh VehicleDetails if not already in cache
                val details =  async {  repository.selectDataSource().getVehicleDetails(vin) }
                val detailsApiResult = details.await()
                repository.vehiclePollData.setVehicleDetails(vin, detailsApiResult)
            }
            // The address lookup is skipped when there is no record or no position, yielding
            // ApiResult.NullValue.
            val address = async {
                val vehicleRecord = record.await().getOrNull()
                val vehiclePosition = vehicleRecord?.position
                val address: ApiResult<String> = if (vehicleRecord != null && vehiclePosition != null) {
                    repository.selectDataSource().getAddress(vehiclePosition.latitude, vehiclePosition.longitude)
                } else {
                    ApiResult.NullValue
                }
                address
            }

            // coroutineScope returns only after every child finishes, and a thrown failure in one
            // child cancels the others.
            val apiResultVehicleRecord = record.await()
            repository.vehiclePollData.setVehicleRecord(vin, apiResultVehicleRecord)

            val apiResultVehicleShadow = shadow.await()
            repository.vehiclePollData.setVehicleShadow(vin, apiResultVehicleShadow)

            val apiResultAddress = address.await()
            repository.vehiclePollData.setVehicleAddress(vin, apiResultAddress)
        }
    }
}
