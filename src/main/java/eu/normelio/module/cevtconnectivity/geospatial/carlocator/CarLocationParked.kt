package eu.normelio.module.cevtconnectivity.geospatial.carlocator

/**
 * Representation of the car location when car is parked
 */
data class CarLocationParked(
    var parked: Boolean? = null,
    var position: Position? = null,
    var address: Address? = null,
)
