/*
 * Looks up car sharing availabilities for a bounding box and time window through the connectivity
 * service's callback API. fetchAvailabilities wraps that callback in a suspending call, and
 * execute runs it on the injected dispatcher, turning a successful response into a plain list and
 * passing request errors through unchanged.
 */
package eu.normelio.module.carsharing.features.borrow

import eu.normelio.model.connectivity.carsharing.AvailabilitiesResponse
import eu.normelio.model.connectivity.carsharing.Availability
import eu.normelio.model.connectivity.carsharing.BoundingBox
import eu.normelio.module.carsharing.util.DateTimeUtils
import eu.normelio.module.cevtconnectivity.CevtConnectivity
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.vehicle.util.CcParameters
import result.Result
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.LocalDateTime

class GetAvailabilitiesUseCase(
  private val cevtConnectivity: CevtConnectivity,
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

  /**
   * Converts the local start and end times to zoned times, then suspends until the success or
   * error callback resumes the continuation.
   */
  private suspend fun fetchAvailabilities(
    boundingBox: BoundingBox,
    start: LocalDateTime,
    end: LocalDateTime,
    filter: BorrowFilter
  ): Result<AvailabilitiesResponse, RequestError> = suspendCoroutine { continuation ->
    val zonedDateTimeStart = DateTimeUtils.toZonedDateTime(start)
    val zonedDateTimeEnd = DateTimeUtils.toZonedDateTime(end)
    // Of the filter, only its equipment is forwarded, and both list arguments around it are always
    // empty.
    cevtConnectivity.carSharing.getAvailabilities(
      zonedDateTimeStart,
      zonedDateTimeEnd,
      emptyList(),
      boundingBox,
      filter.equipment,
      emptyList(),
      CcParameters(
        { response, registrationId ->
          continuation.resume(Result.Success(response))
        },
        { error ->
          continuation.resume(Result.Failure(error!!))
        }
      )
    )
  }

  suspend fun execute(
    boundingBox: BoundingBox,
    start: LocalDateTime,
    end: LocalDateTime,
    filter: BorrowFilter
  ): Result<List<Availability>, RequestError> = withContext(dispatcher) {
    fetchAvailabilities(boundingBox, start, end, filter).map {
      // A null availabilities field becomes an empty list, so callers get the same result for a
      // missing field and an empty one.
      it.availabilities?.toList().orEmpty()
    }
  }
}
