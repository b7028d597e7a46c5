/*
 * Registers the map module's ViewModels with Koin, each assembled from repositories and helpers
 * resolved by type from the container.
 */
package eu.normelio.module.map.di.module

import com.normelio.app.crisp.data.IApplicationContainer

import eu.normelio.module.map.viewmodel.CarSharingPermissionImpl
import eu.normelio.module.map.viewmodel.MapViewModel
import eu.normelio.module.map.viewmodel.SearchViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Provides ViewModel dependencies for the map module.
 *
 * ViewModels are registered as factories.
 */
val mapViewModelModule = module {

    viewModel<MapViewModel> {

        // A new CarSharingPermissionImpl is created for each MapViewModel, and the safe cast
        // leaves appContainer null when the application does not implement IApplicationContainer.
        MapViewModel(
            vehicleLifecycleRepository = get(),
            sendToCarRepository = get(),
            deviceLocationRepository = get(),
            networkHelper = get(),
            mapsRepository = get(),
            carSharingPermissions = CarSharingPermissionImpl(),
            appContainer = (androidApplication() as? IApplicationContainer)?.container
        )
    }

    // Both repositories are the shared singletons from the repository module.
    viewModel<SearchViewModel> {
        SearchViewModel(
            searchRepository = get(),
            databaseRepository = get(),
        )
    }

}
