/*
 * Remembers the latest directions request: its four coordinates, an id that grows with each
 * request, and its result paired with a state. nextRequestId records a new request and marks it
 * PENDING. setLastRequestResult stores a result only while its id is still the newest, so late
 * replies to older requests are dropped. DirectionsRepository checks sameAsLastRequest and
 * lastResult to decide whether to wait, replay the stored result or send a new request.
 */
package eu.normelio.module.carsharing.features.location

import com.google.maps.model.DirectionsResult
import kotlin.math.abs

class DirectionRequestTracker : RequestTracker() {

    private var lastFromLat: Double = 0.0
    private var lastFromLng: Double = 0.0
    private var lastToLat: Double = 0.0
    private var lastToLng: Double = 0.0
    /**
     * Volatile because lastResult is read without taking the lock. It starts as FINISHED with no
     * result.
     */
    @Volatile private var _lastResult: Pair<DirectionsResult?, RequestState> = Pair(null, RequestState.FINISHED)

    val lastResult: Pair<DirectionsResult?, RequestState> get() = _lastResult

    fun nextRequestId(fromLat:Double, fromLng:Double, toLat:Double, toLng:Double): Int  {
        synchronized(this) {
            lastFromLat = fromLat
            lastFromLng = fromLng
            lastToLat = toLat
            lastToLng = toLng
            _lastResult = Pair(null, RequestState.PENDING)
            // Runs inside the same lock as setLastRequestResult, so the coordinates, the pending
            // state and the id change together.
            return ++requestId
        }
    }

    private fun sameCoordinate(a: Double, b: Double): Boolean {
        // Tolerance is 1e-6 degrees. For example, 59.3293 and 59.3293004 differ by 4e-7 and count
        // as the same.
        return abs(a - b) <= 0.000001
    }

    fun sameAsLastRequest(fromLat:Double, fromLng:Double, toLat:Double, toLng:Double): Boolean {
        return sameCoordinate(fromLat, lastFromLat) && sameCoordinate(fromLng, lastFromLng) &&
            sameCoordinate(toLat, lastToLat) && sameCoordinate(toLng, lastToLng)
    }

    fun setLastRequestResult(requestId: Int, result: DirectionsResult?) {
        synchronized(this) {
            // A result whose id is no longer the latest is discarded, so an older reply cannot
            // overwrite a newer pending request.
            if (this.requestId == requestId) {
                _lastResult = Pair(result, RequestState.FINISHED)
            }
        }
    }

}
