/*
 * Runs the add or update use case in `viewModelScope` and publishes each outcome through
 * `savedSettingsResult` as an `Event` holding a `SavedSettingsResult`. If the ViewModel is cleared
 * before a call finishes, the coroutine is cancelled and nothing is published.
 */
package eu.normelio.module.carsharing.features.sharingsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.normelio.model.connectivity.carsharing.VehicleSettings
import eu.normelio.module.carsharing.core.Event
import eu.normelio.module.cevtconnectivity.model.RequestError
import kotlinx.coroutines.launch
import result.Result

internal class SharingSettingsViewModel(
    private val addSharingSettings: AddSharingSettings,
    private val updateSharingSettings: UpdateSharingSettings
) : ViewModel() {

    private val _savedSettingsResult = MutableLiveData<Event<SavedSettingsResult>>()
    val savedSettingsResult: LiveData<Event<SavedSettingsResult>> = _savedSettingsResult

    private fun handleResult(result: Result<VehicleSettings, RequestError>) {
        // Setting `value` requires the main thread. This holds because `viewModelScope` runs on
        // the main dispatcher and `execute` returns there after its `withContext`.
        _savedSettingsResult.value = Event(SavedSettingsResult.of(result))
    }

    fun add(settings: VehicleSettings) {
        viewModelScope.launch {
            handleResult(addSharingSettings.execute(settings))
        }
    }

    fun update(settings: VehicleSettings) {
        viewModelScope.launch {
            handleResult(updateSharingSettings.execute(settings))
        }
    }

    sealed class SavedSettingsResult {

        class Ok(val vehicleSettings: VehicleSettings) : SavedSettingsResult()

        /**
         * Carries no `RequestError` details, so observers cannot tell one failure cause from
         * another.
         */
        object Error : SavedSettingsResult()

        companion object {

            /**
             * The success branch becomes `Ok` with the settings the API returned, and any failure
             * becomes `Error`.
             */
            fun of(result: Result<VehicleSettings, RequestError>): SavedSettingsResult = result.fold(
                { Ok(it) },
                { Error }
            )
        }
    }
}
