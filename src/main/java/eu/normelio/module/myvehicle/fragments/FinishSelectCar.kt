/*
 * Sets up the selected-car UI, then waits out the rest of a 750 ms minimum shimmer time.
 */
package eu.normelio.module.myvehicle.fragments

import kotlinx.coroutines.delay

// Updates UI after car selection is complete
private suspend fun MainViewFragment.finishSelectCar(selectionStartTime: Long) {
    setupUIElementsForSelectedCar()
    val elapsed = System.currentTimeMillis() - selectionStartTime
    val minShimmerDuration = 750L
    if (elapsed < minShimmerDuration) {
        // For example, 300 ms elapsed gives a 450 ms delay, and 750 ms or more gives none.
        delay(minShimmerDuration - elapsed)
    }
}
