/*
 * Looks up the registration number for the current vehicle's VIN and returns a deferred update
 * that writes it into the car info model.
 */
package eu.normelio.module.myvehicle.backend

import eu.normelio.module.myvehicle.CoreCarManager
import eu.normelio.module.myvehicle.carmodel.CarInfoModel
import eu.normelio.module.myvehicle.carmodel.applyRegNrToModel
import eu.normelio.module.myvehicle.getRegNr
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FetchRegistrationNumber : Fetcher, KoinComponent {

    override suspend    fun fetch(): (() -> Unit)? {
        val coreCarManager: CoreCarManager by inject()
        // With no VIN known, the fetch ends with no update and getRegNr is never called.
        val vin = coreCarManager.vin ?: return null

        val carInfoModel: CarInfoModel by inject()
        // The lookup runs during fetch; only the model write waits for the caller.
        val regNr = getRegNr(vin)
        return {
            carInfoModel.applyRegNrToModel(regNr)
        }
    }
}
