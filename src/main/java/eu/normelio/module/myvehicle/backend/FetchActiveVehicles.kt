/*
 * Loads available cars in a suspending call and returns a closure that writes them into the car
 * model when invoked.
 */
package eu.normelio.module.myvehicle.backend

import eu.normelio.module.myvehicle.AvailableCarsService
import eu.normelio.module.myvehicle.carmodel.CarModel
import eu.normelio.module.myvehicle.carmodel.applyToModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FetchActiveVehicles : Fetcher, KoinComponent {

    override suspend fun fetch(): () -> Unit {
        val carModel: CarModel by inject()
        val availableCarsService: AvailableCarsService by inject()
        val availableCars = availableCarsService.fetch()

        // carModel is a lazy Koin delegate, resolved only when this lambda runs.
        return { carModel.applyToModel(availableCars) }
    }

}
