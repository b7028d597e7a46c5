/*
 * Turns typed search text into autocomplete predictions, resolves a chosen prediction or a
 * charging-station lookup into SearchDestination values, and saves picked destinations through the
 * database repository. Each lookup sets showLoading to true on the calling thread, launches its
 * repository call on workDispatcher, and sets it back to false when the repository callback fires.
 * Predictions are published through predictionList, while places and stations are handed back
 * through caller callbacks. Only prediction searches are cancelled by a newer one, through the
 * findPredictionsJob setter.
 */
package eu.normelio.module.map.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.maps.model.AutocompletePrediction
import eu.normelio.module.map.model.SearchDestination
import eu.normelio.module.map.repository.DatabaseRepository
import eu.normelio.module.map.repository.SearchRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SearchViewModel(
    private val searchRepository: SearchRepository,
    private val databaseRepository: DatabaseRepository,
    private val workDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {
    private val _predictionList = MutableLiveData<List<AutocompletePrediction>?>()
    val predictionList: LiveData<List<AutocompletePrediction>?> = _predictionList
    /**
     * Read once when the view model is built, so observers share this single LiveData from the
     * database repository.
     */
    val previousDestinationList: LiveData<List<SearchDestination>>? =
        databaseRepository.getSearchDestinations()

    private val _showLoading = MutableLiveData(false)
    val showLoading: LiveData<Boolean>
        get() = _showLoading

    /**
     * Assigning a new job cancels the one held before, so a stale prediction search cannot publish
     * after a newer query.
     */
    private var findPredictionsJob: Job? = null
        set(value) {
            // Cancel the previous search before a new one starts
            field?.cancel("Started find coroutine")
            field = value
        }

    fun reset() {
        // Setting null lets observers clear the prediction list shown.
        _predictionList.value = null
    }

    fun fetchPlace(
        prediction: AutocompletePrediction,
        callback: (SearchDestination?) -> Unit
    ) {
        _showLoading.value = true
        viewModelScope.launch(workDispatcher) {
            searchRepository.fetchPlace(prediction) { place ->
                val latLng = place?.location
                // A missing place or a place without a location both give the caller null.
                if (place == null || latLng == null) {
                    callback(null)
                } else {
                    val searchDestination = SearchDestination(
                        latitude = latLng.latitude,
                        longitude = latLng.longitude,
                        name = place.displayName.toString(),
                        address = place.formattedAddress.toString()
                    )
                    callback(searchDestination)
                }
                _showLoading.value = false
            }
        }
    }

    fun findAutoCompletePredictions(input: String) {
        _showLoading.value = true
        findPredictionsJob = viewModelScope.launch(workDispatcher) {
            searchRepository.findPredictions(input) { results ->
                results?.let {
                    // postValue is used because the repository callback may run off the main
                    // thread.
                    _predictionList.postValue(it)
                }
                _showLoading.postValue(false)
            }
        }
    }

    fun findChargingStations(callback: (ArrayList<SearchDestination>?) -> Unit) {
        _showLoading.value = true
        viewModelScope.launch(workDispatcher) {
            // Null results are passed on as null; otherwise each place becomes one
            // SearchDestination in an ArrayList.
            searchRepository.findChargingStations { results ->
                callback(
                    results?.let { list ->
                        ArrayList(
                            list.map { place ->
                                val location = place.geometry.location
                                // The nearby-search fields give the coordinates, and vicinity
                                // serves as the address.
                                SearchDestination(
                                    latitude = location.lat,
                                    longitude = location.lng,
                                    name = place.name,
                                    address = place.vicinity
                                )
                            }
                        )
                    }
                )

                _showLoading.postValue(false)
            }
        }
    }

    fun savePlaceInDatabase(searchDestination: SearchDestination) {
        // Called directly on the caller's thread, with no coroutine launched.
        databaseRepository.insertSearchDestination(searchDestination)
    }
}
