package eu.normelio.module.carsharing.features.borrow

import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingRequest
import eu.normelio.model.connectivity.carsharing.UserRequest
import eu.normelio.module.carsharing.core.extensions.logMessage
import eu.normelio.module.carsharing.core.model.ErrorType
import eu.normelio.module.carsharing.core.model.ErrorWithType
import eu.normelio.module.carsharing.util.DateTimeUtils
import eu.normelio.module.cevtconnectivity.CevtConnectivity
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.log.api.Tags
import eu.normelio.module.log.logError
import eu.normelio.module.vehicle.util.CcParameters
import result.Result
import java.time.LocalDateTime
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Confirms a car sharing booking by sending the booking request through [CevtConnectivity]
 * and mapping the outcome to a [ConfirmBookingResult].
 *
 * @property cevtConnectivity The service used to communicate with the backend API.
 * @property provideUserInfo A lambda to get the user's contact information for the booking request.
 * @property dispatcher The coroutine dispatcher to run the use case on.
 */
class ConfirmBookingRequest(
  private val cevtConnectivity: CevtConnectivity,
  private val provideUserInfo: () -> UserRequest,
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

  /**
   * Represents the result of the entire booking confirmation process.
   */
  sealed class ConfirmBookingResult {

    /**
     * Indicates that the booking was successfully confirmed.
     * @property booking The details of the newly created booking.
     */
    class Ok(val booking: Booking) : ConfirmBookingResult()

    /**
     * Indicates that the booking confirmation failed.
     * @property error The error that occurred during the process.
     */
    class Failed(val error: ErrorWithType) : ConfirmBookingResult()
  }

  /**
   * Turns the callback API into a suspending call: each callback resumes the continuation once
   * with a Result. The registration ID passed on success is ignored.
   */
  private suspend fun createBooking(bookingRequest: BookingRequest): Result<Booking, ErrorWithType> =
    suspendCoroutine { continuation ->
      cevtConnectivity.carSharing.createBooking(
        bookingRequest,
        CcParameters({ booking, registrationId ->
          continuation.resume(Result.Success(booking))
        }, { error ->
          // Any request error is reported as an invalid booking response
          val logMessage = error?.logMessage()
          // A null error gives a null throwable and a null message, so the failure is still
          // logged.
          logError(
            Tags.CLOUD_UPLOAD,
            exception = logMessage?.first
          ) { "Create Booking failed: ${logMessage?.second}" }
          // The failure is tagged REQUEST_BOOKING, so callers can tell it came from this step.
          continuation.resume(Result.Failure(ErrorWithType( RequestError.InvalidResponse(null), ErrorType.REQUEST_BOOKING)))
        }
        )
      )
    }

  /**
   * Passes the error through unchanged. It is a function so it can be passed to fold as a
   * reference.
   */
  private fun onBookingError(error: ErrorWithType): ConfirmBookingResult {
    return ConfirmBookingResult.Failed(error)
  }

  /**
   * Wraps the booking as Ok. Like onBookingError, it exists to be passed to fold by reference.
   */
  private fun onBookingSuccess(booking: Booking): ConfirmBookingResult = ConfirmBookingResult.Ok(booking)

  /**
   * Executes the booking confirmation use case.
   *
   * Builds the booking request, sends it and maps the outcome to a [ConfirmBookingResult].
   *
   * @param availabilityId The ID of the availability the user wants to book.
   * @param startTime The optional start of the booking.
   * @param endTime The end of the booking.
   * @param authId The authorization ID sent with the booking request.
   * @param selectedKeyId The ID of the key selected for the booking.
   */
  suspend fun execute(
    availabilityId: String,
    startTime: LocalDateTime?,
    endTime: LocalDateTime,
    authId: String,
    selectedKeyId: String
  ): ConfirmBookingResult =
    withContext(dispatcher) {
      // Map the input to the API request model
      val bookingRequest = BookingRequest(

        availabilityId,
        selectedKeyId,
        startTime?.let { DateTimeUtils.toZonedDateTime(it) },
        DateTimeUtils.toZonedDateTime(endTime),
        provideUserInfo(),
        authId
      )

      // Perform the network request
      val result = createBooking(bookingRequest)


      // Every outcome of createBooking becomes a ConfirmBookingResult, so execute never returns a
      // raw Result.
      result.fold(
        onSuccess = this@ConfirmBookingRequest::onBookingSuccess,
        onFailure = this@ConfirmBookingRequest::onBookingError
      )

    }
}
