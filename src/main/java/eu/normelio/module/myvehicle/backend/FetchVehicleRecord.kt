package eu.normelio.module.myvehicle.backend

import eu.normelio.module.cevtconnectivity.vehicledata.api.VehicleDataRetrofitCalls
import eu.normelio.module.myvehicle.carmodel.CarModel
import eu.normelio.module.myvehicle.carmodel.applyToModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FetchVehicleRecord: Fetcher, KoinComponent {
    private val retrofit by inject<VehicleDataRetrofitCalls>()

    // Returns an action that applies the fetched record to the car model, or null if no record came back.
    override suspend fun fetch(): (() -> Unit)? {
        // Resolved lazily, only when the returned action runs, not during the network call.
        val carModel by inject<CarModel>()
        val response = retrofit.getVehicleRecord()
        return response.body()?.let { vehicleRecord ->
            {
                // The model changes only when the caller invokes this action, which writes the
                // same record into all three parts.
                carModel.applyToModel(vehicleRecord)
                carModel.carInfoModel.applyToModel(vehicleRecord)
                carModel.fuelAndBatteryModel.applyToModel(vehicleRecord)
            }
        }
    }
}
