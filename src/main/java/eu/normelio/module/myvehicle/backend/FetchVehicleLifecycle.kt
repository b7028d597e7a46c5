/*
 * Loads the vehicle record for the VIN currently held in CarInfoModel and returns an action that
 * writes it into that same model.
 */
package eu.normelio.module.myvehicle.backend

import eu.normelio.module.cevtconnectivity.vehiclelifecycle.api.VehicleLifecycleRetrofitCalls
import eu.normelio.module.myvehicle.carmodel.CarInfoModel
import eu.normelio.module.myvehicle.carmodel.applyToModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class FetchVehicleLifecycle: Fetcher, KoinComponent {

    private val retrofit: VehicleLifecycleRetrofitCalls by inject()

    override suspend fun fetch(): (() -> Unit)? {
        val carInfoModel: CarInfoModel by inject()

        val response = retrofit.getVehicleRecord(vin = carInfoModel.vin.value)
        // With no response body, null is returned instead of an action.
        val vehicle = response.body() ?: return null

        return {
            carInfoModel.applyToModel(vehicle)
        }
    }
}
