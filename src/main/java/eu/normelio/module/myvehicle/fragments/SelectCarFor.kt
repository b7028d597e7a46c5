package eu.normelio.module.myvehicle.fragments

import eu.normelio.module.myvehicle.ActiveVehiclesInfo

// Selects the newly active vehicle
private suspend fun MainViewFragment.selectCarFor(selectedCarInfo: ActiveVehiclesInfo) {
    // Suspends for as long as selectCar does.
    selectCar(selectedCarInfo)
}
