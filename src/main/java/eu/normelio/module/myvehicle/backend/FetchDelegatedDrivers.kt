/*
 * Loads delegated-driver data and returns a deferred update: fetch makes the suspend network call,
 * and the returned lambda writes the response into DelegatedDriverModel only when the caller
 * invokes it. A null return means nothing was fetched.
 */
package eu.normelio.module.myvehicle.backend

import app.core.ConfigValue
import eu.normelio.module.cevtconnectivity.delegateddriver.api.DelegatedDriverRetrofitCalls
import eu.normelio.module.myvehicle.MyCarFeatures
import eu.normelio.module.myvehicle.carmodel.DelegatedDriverModel
import eu.normelio.module.myvehicle.carmodel.applyToModel
import eu.normelio.module.myvehicle.external.Dependencies
import eu.normelio.module.myvehicle.model.UserRole
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FetchDelegatedDrivers: Fetcher, KoinComponent {

    override suspend fun fetch(): (() -> Unit)? {
        val conf by inject<MyCarFeatures>()
        // Only an explicit BooleanValue(false) skips the fetch; any other config value lets it go
        // ahead.
        if (conf.delegatedDriver.value == ConfigValue.BooleanValue(false)) return null

        val dependencies by inject<Dependencies>()
        if (dependencies.gid == null) return null

        val model by inject<DelegatedDriverModel>()

        val api by inject<DelegatedDriverRetrofitCalls>()
        // The user's role picks the endpoint: a user who is not a delegated driver gets their
        // drivers, and a delegated driver gets the main users.
        if (model.modelContext.carModel.role.value != UserRole.DELEGATED_DRIVER) {
            val data = api.getDrivers().body()

            return { model.applyToModel(data) }
        } else {
            val data = api.getMainUsers().body()

            return { model.applyToModel(data) }
        }
    }

}
