package eu.normelio.module.cevtconnectivity.geospatial.carlocator

/**
 * Representation of the car location when car is driving
 */
data class CarLocationDriving(
    var position: Position? = null,
    var address: Address? = null,
)
