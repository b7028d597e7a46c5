/*
 * Turns the callback-based car-sharing rating call into a suspend function that returns Result2.
 * execute moves to the injected dispatcher, which is Dispatchers.IO unless the caller passes
 * another, then suspends until one of the two CcParameters callbacks resumes it. The success
 * callback wraps the response in Success and ignores its second argument, while the error callback
 * wraps the RequestError in Failure.
 */
package eu.normelio.module.carsharing.features.rating

import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.RatingRequest
import eu.normelio.module.cevtconnectivity.CevtConnectivity
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.vehicle.util.CcParameters
import ir.Result2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * API call to rate another user by providing the given rating and an optional comment.
 *
 * In the successful scenario, returns the [Booking] from the response.
 *
 */
public class RateUser(
    private val cevtConnectivity: CevtConnectivity,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * A null bookingId is sent as an empty string rather than being rejected before the request.
     */
    public suspend fun execute(
        bookingId: String?,
        rating: Float,
        comment: String?
    ): Result2<Booking, RequestError> = withContext(dispatcher) {
        // A continuation may be resumed only once, so a second callback would throw
        // IllegalStateException; suspendCoroutine also ignores cancellation, leaving the caller
        // waiting until a callback fires.
        suspendCoroutine { continuation ->
            cevtConnectivity.carSharing.rateUser(
                request = RatingRequest(
                    bookingId = bookingId.orEmpty(),
                    rating = rating,
                    comment = comment
                ),
                ccParameters = CcParameters(
                    { response, _ ->
                        continuation.resume(Result2.Success(response))
                    },
                    { e ->
                        continuation.resume(Result2.Failure(e))
                    }
                )
            )
        }
    }
}
