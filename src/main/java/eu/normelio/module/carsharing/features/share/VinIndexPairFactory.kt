package eu.normelio.module.carsharing.features.share

import kotlin.Pair

/** Combines a vin and its index into a pair. */
object VinIndexPairFactory : (String, Int) -> Pair<String, Int> {
    /**
     * Keeps vin first and index second, the order VehicleRequestMapper reads them.
     */
    override fun invoke(value: String, index: Int): Pair<String, Int> {
        return value to index
    }
}
