package eu.normelio.module.myvehicle.backend

import eu.normelio.module.cevtconnectivity.carsharing.api.CarSharingRetrofitCalls
import eu.normelio.module.myvehicle.carmodel.CarSharingCarModel
import eu.normelio.module.myvehicle.carmodel.applyToModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Fetches the car sharing availabilities of the current vehicle and applies them to the
 * [CarSharingCarModel]
 */
internal class FetchSharedEnabled : Fetcher, KoinComponent {

    /**
     * Network work happens here; the returned lambda only writes the result into the model. Null
     * means there is nothing to apply.
     */
    override suspend fun fetch(): (() -> Unit)? {
        val carSharingCarModel: CarSharingCarModel by inject()
        val calls: CarSharingRetrofitCalls by inject()

        // Without a VIN there is nothing to filter on, so no request is made.
        val vin = this.vin.takeUnless { it.isNullOrEmpty() } ?: return null

        // The vehicle's active availabilities: only its VIN narrows the query.
        val response = calls.getActiveAvailabilities(
            vins = listOf(vin),
            traceId = null
        )
        // A response without a body yields null.
        val availabilities = response.body() ?: return null

        return {
            carSharingCarModel.applyToModel(availabilities)
        }
    }
}
