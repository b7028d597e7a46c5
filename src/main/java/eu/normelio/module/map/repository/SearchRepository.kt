/*
 * Delegates each SearchHelper call to the wrapped helper, relaying its nullable result to the
 * caller's callback without filtering or caching. Because it also implements SearchHelper, it can
 * stand wherever a helper is expected.
 */
package eu.normelio.module.map.repository

import com.google.android.libraries.places.api.model.Place
import com.google.maps.model.AutocompletePrediction
import com.google.maps.model.PlacesSearchResult

class SearchRepository(private val searchHelper: SearchHelper): SearchHelper {
    override fun findPredictions(
        input: String,
        callback: (predictions: List<AutocompletePrediction>?) -> Unit
    ) {
        // The callback runs on whatever thread the helper invokes it from, and a null result
        // passes through as null.
        searchHelper.findPredictions(input) {
            callback.invoke(it)
        }
    }

    override fun fetchPlace(
        prediction: AutocompletePrediction,
        callback: (place: Place?) -> Unit
    ) {
        searchHelper.fetchPlace(prediction) {
            callback.invoke(it)
        }
    }

    override fun findChargingStations(
        callback: (chargingStations: Array<PlacesSearchResult>?) -> Unit
    ) {
        searchHelper.findChargingStations {
            callback.invoke(it)
        }
    }
}
