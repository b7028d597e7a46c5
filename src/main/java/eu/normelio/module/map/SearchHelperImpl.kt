/*
 * Implements SearchHelper against Google place services: autocomplete and the nearby
 * charging-station search go through blocking PlacesApi calls on a GeoApiContext, and place
 * details go through the asynchronous PlacesClient. The two location searches read the device
 * location from SharedPrefs on each call. Each method reports through its callback rather than a
 * return value, and the failures it handles become null or an empty list.
 */
package eu.normelio.module.map

import android.util.Log
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.maps.GeoApiContext
import com.google.maps.PlaceAutocompleteRequest
import com.google.maps.PlacesApi
import com.google.maps.errors.ApiException
import com.google.maps.model.AutocompletePrediction
import com.google.maps.model.LatLng
import com.google.maps.model.PlacesSearchResult
import com.google.maps.model.RankBy
import eu.normelio.module.map.repository.SearchHelper
import eu.normelio.module.map.utils.SharedPrefs
import java.io.IOException

class SearchHelperImpl(
    private val client: PlacesClient,
    private val sharedPrefs: SharedPrefs,
    private val geoApiContext: GeoApiContext
) : SearchHelper {

    companion object {
        /**
         * Radius in meters for biasing autocomplete around the device location.
         */
        private const val SEARCH_RADIUS = 1000

        /**
         * Sent as a keyword, not as a type filter, in the nearby search.
         */
        private const val EV_CHARGING_STATION_TYPE = "electric_vehicle_charging_station"

        /** A fetched place (LocationCallbackConsumer's success): hands the response's place to the callback. */
        @JvmStatic
        fun onFetchPlaceSucceeded(callback: (Any?) -> Unit, response: Any) {
            // The response must be a FetchPlaceResponse; any other type fails the cast with
            // ClassCastException before the callback runs.
            callback((response as FetchPlaceResponse).place)
        }
    }

    private fun sortList(predictions: Array<out AutocompletePrediction>): List<AutocompletePrediction> {
        // Sorts by main text in case-sensitive string order: Zoo, apple, Berlin become Berlin,
        // Zoo, apple.
        return predictions.sortedBy { it.structuredFormatting.mainText }
    }

    override fun findPredictions(
        input: String,
        callback: (List<AutocompletePrediction>?) -> Unit
    ) {
        val (lat, lon) = sharedPrefs.getDeviceLocation().run { latitude to longitude }

        // The request blocks the calling thread. awaitIgnoreError yields null on error, which
        // becomes an empty list, so a failed search reaches the callback as an empty list rather
        // than null.
        callback(
            PlacesApi.placeAutocomplete(
                geoApiContext, input, PlaceAutocompleteRequest.SessionToken()
            )
                .radius(SEARCH_RADIUS)
                .location(LatLng(lat, lon))
                .awaitIgnoreError()
                ?.let { sortList(it) }.orEmpty()
        )
    }

    override fun findChargingStations(callback: (Array<PlacesSearchResult>?) -> Unit) {
        try {
            val (lat, lon) = sharedPrefs.getDeviceLocation().run { latitude to longitude }
            // Results are ranked by distance from the stored device location. await blocks the
            // calling thread and throws on failure.
            val chargingStations = PlacesApi
                .nearbySearchQuery(geoApiContext, LatLng(lat, lon))
                .keyword(EV_CHARGING_STATION_TYPE)
                .rankby(RankBy.DISTANCE)
                .await()
            callback(chargingStations.results)
        } catch (e: Exception) {
            // On these errors the failure is logged and the callback is called with null. Any other
            // exception is rethrown.
            if (e is ApiException || e is IOException || e is InterruptedException) {
                Log.e(TAG, "Failed to retrieve EV charging stations: ${e.message}")
                callback(null)
            } else {
                throw e
            }
        }
    }

    override fun fetchPlace(
        prediction: AutocompletePrediction,
        callback: (Place?) -> Unit
    ) {
        // Only these fields are requested, so the returned Place carries values only for them.
        val placeFields: List<Place.Field> = listOf(
            Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.LOCATION, Place.Field.FORMATTED_ADDRESS
        )
        val request = FetchPlaceRequest.newInstance(prediction.placeId, placeFields)

        // The callback runs later from a Task listener: once with the place on success, or with
        // null on failure. The exception itself is dropped.
        client.fetchPlace(request)
            .addOnSuccessListener(
                fun(response: FetchPlaceResponse) {
                    callback(response.place)
                }
            )
            .addOnFailureListener(
                fun(exception: Exception) {
                    callback(null)
                }
            )
    }
}
