/*
 * Takes vehicle identifiers from a flow and, when one matches an active vehicle, moves the main
 * view's pager to that vehicle and selects it on the fragment.
 */
package eu.normelio.module.myvehicle.fragments

import androidx.viewpager2.widget.ViewPager2
import eu.normelio.module.myvehicle.AvailableCarsService
import eu.normelio.module.myvehicle.R
import kotlinx.coroutines.flow.FlowCollector

internal class AutoSelectedCarCollector(private val fragment: MainViewFragment,
                               private val availableCarsService: Lazy<AvailableCarsService>
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // A null identifier ends the call with no effect.
        value ?: return

        // Fails when the carousel adapter has not been initialised yet
        fragment.carouselAdapter
        val active = availableCarsService.value.activeVehicles.value ?: return
        // Matching is by vin. If no active vehicle matches, nothing changes, and with duplicate
        // vins the first one wins.
        val indexed = active.withIndex().firstOrNull { indexed -> indexed.value.vin == value } ?: return

        val index = indexed.index
        val car = indexed.value
        // Example: a match at the third active vehicle gives index 2, which is shown with no
        // scroll animation.
        fragment.view!!.findViewById<ViewPager2>(R.id.viewPager)?.setCurrentItem(index, false)
        fragment.selectCar(car)
    }
}
