/*
 * Registers one callback that runs whenever the car model's last-update value or its role changes.
 * The lazily supplied model is resolved the first time the listener is invoked.
 */
package eu.normelio.module.myvehicle.fragments

import eu.normelio.module.myvehicle.carmodel.CarModel
import kotlinx.coroutines.CoroutineScope

internal class CarModelChangeListener(private val scope: CoroutineScope,
                             private val carModel: Lazy<CarModel>
) : (() -> Unit) -> Unit {
    override fun invoke(block: () -> Unit) {
        carModel.value.let {
            it.lastUpdate.listenOnValueChange(scope) { block() }
            it.role.listenOnValueChange(scope) { block() }
        }
    }
}
