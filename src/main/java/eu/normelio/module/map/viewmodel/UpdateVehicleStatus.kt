package eu.normelio.module.map.viewmodel

internal suspend fun MapViewModel.updateVehicleStatus(usePrevAddress: Boolean, selected: Boolean) {
    // Either keep the stored address or resolve a short one from the last known location
    val vehicleAddress =
        (if (usePrevAddress) currentVehicleData.address else currentVehicleData.lastLocation?.let { getShortAddress(it.latitude, it.longitude) }).orEmpty()
    currentVehicleData.apply {
        address = vehicleAddress
        this.showFlash = carSharingPermissions.vehicleRemoteCommandFlashHonkAllowed
        this.selected = selected
    }
    // The vehicle data is updated either way; only pushing it to the bottom view depends on
    // showCarPosition().
    if (showCarPosition()) {
        _mapBottomViewVehicleUpdate.value = currentVehicleData
    }
}
