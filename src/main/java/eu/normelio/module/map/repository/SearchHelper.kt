/*
 * Declares the callback-based search contract: autocomplete predictions for typed input, full
 * details for a chosen prediction, and charging stations.
 */
package eu.normelio.module.map.repository

import com.google.android.libraries.places.api.model.Place
import com.google.maps.model.AutocompletePrediction
import com.google.maps.model.PlacesSearchResult

/**
 * Predictions, places and charging stations arrive as nullable results.
 */
interface SearchHelper {
    fun findPredictions(
        input: String,
        callback: (predictions: List<AutocompletePrediction>?) -> Unit
    )
    fun fetchPlace(
        prediction: AutocompletePrediction,
        callback: (place: Place?) -> Unit
    )
    /**
     * Takes no query or location, so the search scope is left to the implementation.
     */
    fun findChargingStations(
        callback: (chargingStations: Array<PlacesSearchResult>?) -> Unit
    )
}
