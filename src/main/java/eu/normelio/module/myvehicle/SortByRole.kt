/*
 * Shared selector that orders vehicles by their role value when sorting.
 */
package eu.normelio.module.myvehicle

internal object SortByRole : (ActiveVehiclesData) -> Comparable<*> {
    override fun invoke(it: ActiveVehiclesData) = it.role
}
