/*
 * Holds one active-vehicles info so that a suspend caller, given a coroutine scope, can pass it on
 * to the fragment's delayed car selection.
 */
package eu.normelio.module.myvehicle.fragments

import eu.normelio.module.myvehicle.ActiveVehiclesInfo
import kotlinx.coroutines.CoroutineScope

internal class DelayedCarSelector(private val fragment: MainViewFragment,
                         private val carInfo: ActiveVehiclesInfo
) : (suspend (CoroutineScope) -> Unit) {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.selectCarDelayed(carInfo)
    }
}
