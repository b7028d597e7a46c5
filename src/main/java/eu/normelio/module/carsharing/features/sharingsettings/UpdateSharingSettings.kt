/*
 * Turns the callback-based car-sharing settings update into a suspend call that runs on the given
 * dispatcher, which is IO by default. The server's returned settings come back as Success and a
 * request error comes back as Failure.
 */
package eu.normelio.module.carsharing.features.sharingsettings

import eu.normelio.model.connectivity.carsharing.VehicleSettings
import eu.normelio.module.cevtconnectivity.CevtConnectivity
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.vehicle.util.CcParameters
import result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UpdateSharingSettings(private val cevtConnectivity: CevtConnectivity, private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {

    suspend fun execute(settings: VehicleSettings): Result<VehicleSettings, RequestError> = withContext(dispatcher) {
        // Suspends until one of the two callbacks resumes the continuation. Resuming twice throws,
        // so each request must call back at most once.
        suspendCoroutine { continuation ->
            cevtConnectivity.carSharing.updateVehicleSettings(settings.vin, settings, CcParameters({ response: VehicleSettings, _ ->
                continuation.resume(Result.Success(response))
            }, { error ->
                continuation.resume(Result.Failure(error))
            }))
        }
    }
}
