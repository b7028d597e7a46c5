/*
 * Fetches the whole vehicle shadow in one network call and turns it into a deferred update of the
 * car models. fetch performs the request and returns either null or a callback; nothing changes in
 * any model until the caller invokes that callback. climateModel is updated from two sections, bvs
 * first and vcs after.
 */
package eu.normelio.module.myvehicle.backend

import eu.normelio.module.cevtconnectivity.vehicleshadow.api.VehicleShadowRetrofitCalls
import eu.normelio.module.myvehicle.carmodel.CarInfoModel
import eu.normelio.module.myvehicle.carmodel.ClimateModel
import eu.normelio.module.myvehicle.carmodel.DelegatedDriverModel
import eu.normelio.module.myvehicle.carmodel.DoorsAndWindowsModel
import eu.normelio.module.myvehicle.carmodel.FuelAndBatteryModel
import eu.normelio.module.myvehicle.carmodel.WarningsModel
import eu.normelio.module.myvehicle.carmodel.applyToModel
import org.koin.core.component.inject

internal class FetchVehicleShadowAll : Fetcher {
    private val retrofit by inject<VehicleShadowRetrofitCalls>()

    override suspend fun fetch(): (() -> Unit)? {
        // Because these are lazy Koin delegates, each model is resolved only when the returned
        // callback first uses it.
        val carInfoModel by inject<CarInfoModel>()
        val doorsAndWindowsModel by inject<DoorsAndWindowsModel>()
        val delegatedDriverModel by inject<DelegatedDriverModel>()
        val climateModel by inject<ClimateModel>()
        val fuelAndBatteryModel by inject<FuelAndBatteryModel>()
        val warningsModel by inject<WarningsModel>()

        // A missing body, such as from an unsuccessful response, yields null, so no callback is
        // returned and the models keep their previous state.
        val response = retrofit.getAll().body() ?: return null

        return {
            // The delegated driver model takes the whole response; each nullable section below is
            // skipped when absent, leaving its model untouched.
            delegatedDriverModel.applyToModel(response)

            response.bvs?.let {
                carInfoModel.applyToModel(it)
                climateModel.applyToModel(it)
            }

            response.vls?.let {
                doorsAndWindowsModel.applyToModel(it)
            }
            response.vcs?.let {
                climateModel.applyToModel(it)
            }
            response.evs?.let {
                fuelAndBatteryModel.applyToModel(it)
            }
            response.vms?.let {
                warningsModel.applyToModel(it)
            }
        }
    }
}
