/*
 * Assembles this module's Koin definitions: `myCar` bound under its three interfaces, the
 * definitions added by `myCarKoinModules` and `pakMyCar`, and the location, backend and component
 * singletons.
 */
package eu.normelio.module.myvehicle

import eu.normelio.module.cevtconnectivity.CevtConnectivity
import eu.normelio.module.cevtconnectivity.geospatial.util.LocationService
import eu.normelio.module.cevtconnectivity.geospatial.util.LocationServiceImpl
import eu.normelio.module.myvehicle.backend.BackendFetcher
import eu.normelio.module.myvehicle.backend.BackendPoller
import eu.normelio.module.myvehicle.external.Dependencies
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

val myCarKoinModule: Module = module {
    single<MyCar> { myCar } binds arrayOf(CoreCarManager::class, CoreAppManager::class, Dependencies::class)
    // The `module` block runs when this value is initialized, so initializing it also schedules
    // `myCar.bootStrap`.
    myCarKoinModules()
    pakMyCar()
    single<LocationService> { LocationServiceImpl(get<CevtConnectivity>().geoCoding) }
    single { BackendFetcher() }
    single { BackendPoller() }
    single { MyCarComponent() }
}
