/*
 * Hands out rising request ids: nextRequestId increments under a lock, and lastRequestId reads the
 * current value.
 */
package eu.normelio.module.carsharing.features.location

open class RequestTracker {

  @Volatile var requestId: Int = 0

  enum class RequestState { PENDING, FINISHED }

  fun lastRequestId() : Int {
    return requestId
  }

  fun nextRequestId() : Int {
    synchronized(this) {
      requestId ++
      return requestId
    }
  }
}
