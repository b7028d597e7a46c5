package eu.normelio.module.myvehicle.utils.carcarousel

import eu.normelio.module.myvehicle.ActiveVehiclesInfo
import eu.normelio.module.myvehicle.model.UserRole

class CarPositionResolver {

    var cachedUpcomingBorrowerVins = listOf<String>()

    fun resolve(currentVin: String?, list: List<ActiveVehiclesInfo>) : Int {
        // Calling this replaces the cached upcoming-borrower VINs, so calling resolve twice with
        // the same list can give different results: the second call finds no new upcoming car.
        val focusedCarInitVin = upcomingCar(list)

        list.forEachIndexed { index, activeVehiclesInfo ->
            val vin = activeVehiclesInfo.vin
            when {
                // A newly seen upcoming borrower takes focus over currentVin. It comes from the
                // same list, so it is always found here.
                focusedCarInitVin != null ->
                    if (vin == focusedCarInitVin) return index
                focusedCarInitVin == null && vin == currentVin ->
                    return index
            }
        }

        // Returned for an empty list, or when currentVin is null or not in the list.
        return 0
    }
        /**
         * Determine an upcoming car.
         *
         * If there is a previous list, and an item is in the new list as an upcoming borrower
         * that wasn't present before.
         */
        fun upcomingCar(list: List<ActiveVehiclesInfo>) : String? {
            return list.filter { it.role == UserRole.UPCOMING_BORROWER }
                .map { it.vin }
                .let { latestUpcomingVins ->
                    latestUpcomingVins.firstOrNull { !cachedUpcomingBorrowerVins.contains(it) }.also {
                        // The cache is replaced on every call, even with an empty list. A VIN that
                        // drops out and later returns counts as new again.
                        cachedUpcomingBorrowerVins = latestUpcomingVins
                    }
                }
        }
}
