/*
 * Fetches walking routes that avoid ferries from the Maps Directions API, and turns a point into
 * an address through GeoCodingCommands. Both report back through a UiCallback. getDirections first
 * asks the DirectionRequestTracker whether the same route was already requested. If so, it waits
 * while that request is pending or replays its stored result. Otherwise it registers a new request
 * id and sends the request. Replies are delivered only when their id is still the latest.
 */
package eu.normelio.module.carsharing.features.location

import com.google.maps.DirectionsApi
import com.google.maps.GeoApiContext
import com.google.maps.PendingResult
import com.google.maps.model.DirectionsResult
import com.google.maps.model.LatLng
import com.google.maps.model.TravelMode
import eu.normelio.module.carsharing.features.location.RequestTracker.RequestState
import eu.normelio.module.cevtconnectivity.geospatial.geocoding.GeoCodingAddress
import eu.normelio.module.cevtconnectivity.geospatial.geocoding.GeoCodingCommands
import eu.normelio.module.evreza.util.UiCallback
import eu.normelio.module.vehicle.util.CcParameters

class DirectionsRepository(private val geoApiContext: GeoApiContext, private val geoCoding: GeoCodingCommands) {

    fun getDirections(fromLat:Double, fromLng:Double, toLat:Double, toLng:Double, tracker: DirectionRequestTracker, onResult: UiCallback<DirectionsResult>) {

        // The result is read before the comparison, so the decision below works on one consistent
        // snapshot of the result and state.
        val lastResult = tracker.lastResult
        if (tracker.sameAsLastRequest(fromLat, fromLng, toLat, toLng)) {
            when (lastResult.second) {
                // A repeated call made while the same route is pending gets no callback at all.
                // Only the first caller's onResult fires.
                RequestState.PENDING -> return // lastResult not available yet, should wait
                else -> lastResult.first?.let {
                    onResult.reportSuccess(it) // return last result as it is still valid
                    return
                }
            }
        }

        // The id is registered and the state set to PENDING before sending, so identical calls
        // made in the meantime wait instead of sending again.
        val reqId = tracker.nextRequestId(fromLat, fromLng, toLat, toLng)

        DirectionsApi.newRequest(geoApiContext)
            .origin(LatLng(fromLat, fromLng))
            .destination(LatLng(toLat, toLng))
            .avoid(DirectionsApi.RouteRestriction.FERRIES)
            .mode(TravelMode.WALKING)
            .setCallback(object : PendingResult.Callback<DirectionsResult> {
                override fun onResult(result: DirectionsResult?) {
                    // Check if this was the last request. Otherwise silently ignore the result
                    if (tracker.lastRequestId() == reqId) {
                        tracker.setLastRequestResult(reqId, result)
                        // A null result is reported as an error with no exception attached.
                        result?.let { onResult.reportSuccess(it) } ?: onResult.reportError()
                    }
                }

                override fun onFailure(e: Throwable) {
                    // Check if this was the last request. Otherwise silently ignore the result
                    if (tracker.lastRequestId() == reqId) {
                        // Storing null here means a later identical request is sent again instead
                        // of replaying a failure.
                        tracker.setLastRequestResult(reqId, null)
                        onResult.reportError(e)
                    }
                }
            })

    }

    fun getGeoLocation(lat: Double, lng: Double, onResult: UiCallback<GeoCodingAddress>) {
        // On success only the address g is passed on and rc is ignored. On failure r is dropped
        // and a bare error is reported.
        geoCoding.fetchAddressFromPosition(lat, lng, CcParameters(
            { g, rc -> onResult.reportSuccess(g) },
            { r -> onResult.reportError() }
        ))
    }
}
