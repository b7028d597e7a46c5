/*
 * Logs the RequestError from a vehicle-record request and resumes the waiting coroutine with null.
 */
package payment

import app.logging.Logger2
import app.network.ApiResult
import eu.normelio.module.cevtconnectivity.model.RequestError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class VehicleRecordErrorHandler(private val continuation: Continuation<ApiResult<String>?>) : (RequestError) -> Unit {
    override fun invoke(e: RequestError) {
        Logger2.logger.log("Error on getting vehicle record: $e")
        // initPaymentsView turns this null into an empty dashboard URL.
        continuation.resume(null)
    }
}
