/*
 * Applies one active-vehicle list to the main view: an empty list navigates to the empty view,
 * while any other value is stored on the fragment and the UI state refreshed.
 */
package eu.normelio.module.myvehicle.fragments

import eu.normelio.module.log.logError
import eu.normelio.module.myvehicle.ActiveVehiclesInfo
import eu.normelio.module.myvehicle.MyCarTags
import kotlinx.coroutines.CoroutineScope

internal class ActiveVehiclesUpdate(
    private val carList: List<ActiveVehiclesInfo>?,
    private val fragment: MainViewFragment,
    private val scope: CoroutineScope,
): () -> Unit {
    override fun invoke() {
        // A null list gives null == true, which is false, so null takes the else branch instead of
        // the empty view.
        if (carList?.isEmpty() == true) {
            try {
                fragment.coordinator?.gotoFromMainViewToEmptyView()
            } catch (e: Exception) {
                // Navigation errors are logged here rather than rethrown out of the callback.
                scope.logError(
                    MyCarTags.CAR_SELECTION,
                    exception = e,
                    message = NavigationFailedMessage,
                )
            }
        } else {
            fragment.setAvailableCars(carList)
            fragment.setUiState()
        }
    }
}
