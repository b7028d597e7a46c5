/*
 * Builds the ActiveVehiclesData for one vehicle and role. A cache entry with the same vin that
 * passes validForCache avoids any network call. Otherwise the registration number and the vehicle
 * record are fetched concurrently in the caller's scope, and the results are combined into one
 * value.
 */
package eu.normelio.module.myvehicle

import eu.normelio.module.cevtconnectivity.vehiclelifecycle.api.VehicleLifecycleRetrofitCalls
import eu.normelio.module.myvehicle.carmodel.resolveCarType
import eu.normelio.module.myvehicle.model.UserRole
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class FetchActiveVehicles(
    private val roleId: String,
    private val oldCache: CacheActiveVehicles?,
    private val service: AvailableCarsService,
    private val vin: String,
) {
    /**
     * A role id that UserRole.fromId does not recognise becomes UNKNOWN. The role is then attached
     * to both the cached result and the fetched result.
     */
    suspend operator fun invoke(scope: CoroutineScope): ActiveVehiclesData =
        (UserRole.fromId(roleId) ?: UserRole.UNKNOWN)
            .let { role ->
                val cachedInfo = oldCache?.list?.firstOrNull { it.vin == vin && it.validForCache() }
                if (cachedInfo != null) {
                    ActiveVehiclesData(vin, cachedInfo.registrationNumber, cachedInfo.carType, cachedInfo.carBodyColor, role)
                } else {
                    // Both async jobs start before either is awaited, so the two network calls
                    // overlap instead of running one after the other.
                    val regNrDeferred = scope.async { getRegNr(vin) }
                    val propulsionColorDeferred = scope.async {
                        val callVehicle: VehicleLifecycleRetrofitCalls by lazy { InjectVehicleLifecycleCalls(service, null, null)() }
                        // A missing body gives a (null, null) pair, so car type and colour stay
                        // null while the registration number can still be filled.
                        callVehicle.getVehicleRecord(vin = vin).body()?.let { Pair(it.propulsionType.resolveCarType().second, CarBodyColor.parseColor(it.color)) }
                            ?: Pair(null, null)
                    }
                    val propulsionColor = propulsionColorDeferred.await()
                    val registrationNumber = regNrDeferred.await()
                    ActiveVehiclesData(vin, registrationNumber, propulsionColor.first, propulsionColor.second, role)
                }
            }
}
