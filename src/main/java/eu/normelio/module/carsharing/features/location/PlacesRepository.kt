/*
 * Wraps the Places client for a two-step lookup. It builds an autocomplete request for typed text
 * and runs it to get predictions. It then fetches the chosen prediction's place details. Each call
 * returns the client's Task, and callers attach their own listeners.
 */
package eu.normelio.module.carsharing.features.location

import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.PlaceTypes
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient

internal class PlacesRepository(private val placesClient: PlacesClient) {

    fun getAutocompleteRequest(s: String): FindAutocompletePredictionsRequest {

        // A new session token is created per request, so each query starts its own session instead
        // of sharing one across keystrokes.
        val token = AutocompleteSessionToken.newInstance()

        return FindAutocompletePredictionsRequest
            .builder()
            .setTypesFilter(listOf(PlaceTypes.GEOCODE))
            .setSessionToken(token)
            .setQuery(s)
            .build()
    }

    fun getAutocompletePredictions(
        request: FindAutocompletePredictionsRequest
    ): Task<FindAutocompletePredictionsResponse> {
        return placesClient.findAutocompletePredictions(request)
    }

    fun getPlace(prediction: AutocompletePrediction):
            Task<FetchPlaceResponse> {

        // Only these three fields are requested, so other Place fields are left unset in the
        // response.
        val placeFields = listOf(
            Place.Field.LOCATION,
            Place.Field.VIEWPORT,
            Place.Field.FORMATTED_ADDRESS
        )
        return placesClient.fetchPlace(FetchPlaceRequest.newInstance(prediction.placeId, placeFields))
    }
}
