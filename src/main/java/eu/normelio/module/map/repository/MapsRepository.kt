/*
 * Wraps the Google Maps Directions API and a LocationService for route and address lookups. The
 * directions request blocks the calling thread, so callers choose the thread, while addresses come
 * from the suspending LocationService call.
 */
package eu.normelio.module.map.repository

import com.google.maps.DirectionsApi
import com.google.maps.GeoApiContext
import com.google.maps.model.DirectionsResult
import com.google.maps.model.LatLng
import com.google.maps.model.TravelMode
import eu.normelio.module.cevtconnectivity.geospatial.util.LocationService
import eu.normelio.module.cevtconnectivity.geospatial.util.ReadableAddress

class MapsRepository(
    private val geoApiContext: GeoApiContext,
    private val locationService: LocationService
) {
    fun getDirection(
        origin: LatLng,
        destination: LatLng,
        mode: TravelMode = TravelMode.WALKING
    ): DirectionsResult? {
        // Any exception from building or awaiting the request, such as a network or API error, is
        // caught and becomes null, so callers see only that no route came back.
        return runCatching {
            DirectionsApi.newRequest(geoApiContext)
                .origin(origin)
                .destination(destination)
                .avoid(DirectionsApi.RouteRestriction.FERRIES)
                .mode(mode)
                .await()
        }.getOrNull()
    }

    suspend fun getGeoAddressFromLocation(
        lat: Double,
        lng: Double
    ): ReadableAddress = locationService.getAddress(lat, lng)
}
