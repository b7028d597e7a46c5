/*
 * Shared selector that orders vehicles by vin string, which sorts lexicographically.
 */
package eu.normelio.module.myvehicle

internal object SortByVin : (ActiveVehiclesData) -> Comparable<*> {
    override fun invoke(it: ActiveVehiclesData) = it.vin
}
