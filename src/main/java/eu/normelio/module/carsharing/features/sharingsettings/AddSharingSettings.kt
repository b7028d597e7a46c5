/*
 * Adds a vehicle's car-sharing settings through the connectivity module's callback-based
 * car-sharing API and gives the outcome back as a suspending `Result`. `execute` moves onto the
 * injected dispatcher, which is `Dispatchers.IO` by default, then suspends until a callback fires.
 */
package eu.normelio.module.carsharing.features.sharingsettings

import eu.normelio.model.connectivity.carsharing.VehicleSettings
import eu.normelio.module.cevtconnectivity.CevtConnectivity
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.vehicle.util.CcParameters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class AddSharingSettings(
    private val cevtConnectivity: CevtConnectivity,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Success resumes with the `VehicleSettings` that the callback hands back, not the input, and
     * the callback's `String` argument is dropped. Failure resumes with the `RequestError`.
     */
    suspend fun execute(settings: VehicleSettings): Result<VehicleSettings, RequestError> =
        withContext(dispatcher) {
            // Bridges the callback-based connectivity API to a suspending call.
            suspendCoroutine { cont ->
                cevtConnectivity.carSharing.addVehicleSettings(
                    settings,
                    CcParameters(
                        { vehicleSettings: VehicleSettings, _: String? -> cont.resume(Result.Success(vehicleSettings)) },
                        { error: RequestError -> cont.resume(Result.Failure(error)) }
                    )
                )
            }
        }
}
