package eu.normelio.module.cevtconnectivity.vehicleshadow.model

/**
 * Pairs one door's open status with its window status; both are optional and mutable.
 */
data class V1Door(
    var open: V1DoorOpenStatus? = null,
    var window: V1WindowStatus? = null
)
