/*
 * Fetches the user's digital keys and returns a lambda that applies the same response to
 * DoorsAndWindowsModel and then to DelegatedDriverModel, so the caller decides when the models
 * change.
 */
package eu.normelio.module.myvehicle.backend

import app.core.ConfigValue
import eu.normelio.module.cevtconnectivity.digitalaccess.DigitalVehicleAccessRetrofitCalls
import eu.normelio.module.myvehicle.CoreAppManager
import eu.normelio.module.myvehicle.MyCarFeatures
import eu.normelio.module.myvehicle.carmodel.DelegatedDriverModel
import eu.normelio.module.myvehicle.carmodel.DoorsAndWindowsModel
import eu.normelio.module.myvehicle.carmodel.PakProvisionStatus
import eu.normelio.module.myvehicle.carmodel.applyToModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FetchEvreZaPending: Fetcher, KoinComponent {

    override suspend fun fetch(): (() -> Unit)? {
        val model by inject<DoorsAndWindowsModel>()
        val delegatedDriverModel by inject<DelegatedDriverModel>()

        // This reset happens at once, not inside the returned lambda, and the key request still
        // runs afterwards.
        if (MyCarFeatures.disablePak.value == ConfigValue.BooleanValue(true)) {
            model.pakProvisionStatus.value = PakProvisionStatus.UNDEFINED
        }
        val api by inject<DigitalVehicleAccessRetrofitCalls>()
        val gid by inject<CoreAppManager>()
        // If the response has no body, fetch returns null and neither model is updated.
        val digitalKeysResponse = api.getDigitalKeys(
            gid = gid.gid.orEmpty()
        ).body() ?: return null

        return {
            model.applyToModel(digitalKeysResponse)
            delegatedDriverModel.applyToModel(digitalKeysResponse)
        }
    }
}
