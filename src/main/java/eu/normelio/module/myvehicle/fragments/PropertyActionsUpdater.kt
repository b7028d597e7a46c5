/*
 * Refills the fragment's property adapter with the current actions of the lazily resolved car
 * model, and hands the adapter the scope along with them.
 */
package eu.normelio.module.myvehicle.fragments

import eu.normelio.module.myvehicle.carmodel.CarModel
import kotlinx.coroutines.CoroutineScope

internal class PropertyActionsUpdater(private val fragment: MainViewFragment,
                             private val scope: CoroutineScope,
                             private val carModel: Lazy<CarModel>
) : () -> Unit {
    override fun invoke() {
        // The first invocation resolves the model, and later calls reuse it.
        val adapted = carModel.value
        fragment.propertyAdapter.set(adapted.actions(), scope)
    }
}
