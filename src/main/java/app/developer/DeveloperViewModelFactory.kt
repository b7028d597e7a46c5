/*
 * The developer view model is built by this factory, which passes each repository it needs from
 * the shared container.
 */
package app.developer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.normelio.app.crisp.data.AppContainer

class DeveloperViewModelFactory(
    private val container: AppContainer
) : ViewModelProvider.Factory {
    /**
     * modelClass is not inspected; the unchecked cast holds only when the requested class is
     * DeveloperViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DeveloperViewModel(
            container,
            container.userProfileRepository,
            container.vehicleProfileRepository,
            container.evreZaRepository,
            container.appStateRepository,
            container.bookingRepository,
            container.permissionRepository,
            container.accountManager,
        ) as T
    }
}
