package eu.normelio.module.cevtconnectivity.vehicleshadow.api

// region deprecations
const val VEHICLE_SHADOW_OLD_MSG =
    "Use new VehicleShadow getAll()"
// endregion
