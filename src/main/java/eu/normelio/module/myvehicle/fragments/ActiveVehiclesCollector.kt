/*
 * Flow collector for the active-vehicle list: each emitted value, null included, is wrapped in an
 * ActiveVehiclesUpdate and passed to the fragment's invokeIfContextActive rather than run
 * directly.
 */
package eu.normelio.module.myvehicle.fragments

import eu.normelio.module.myvehicle.ActiveVehiclesInfo
import eu.normelio.module.myvehicle.utils.invokeIfContextActive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

private class ActiveVehiclesCollector(
    private val fragment: MainViewFragment,
    private val scope: CoroutineScope
) : FlowCollector<List<ActiveVehiclesInfo>?> {
    override suspend fun emit(carList: List<ActiveVehiclesInfo>?) {
        // only processed while the fragment's context is active
        fragment.invokeIfContextActive(ActiveVehiclesUpdate(carList, fragment, scope))
    }
}
