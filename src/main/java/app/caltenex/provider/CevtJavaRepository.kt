package app.caltenex.provider

import eu.normelio.model.connectivity.vehiclelifecycle.GetVehicleResponse
import eu.normelio.module.cevtconnectivity.cevtConnectivity
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.vehicle.util.CcParameters

/**
 * The component's binding 10: the stripe status provider and the account and sharing use cases
 * take it. fetchMarketCode looks up the selected VIN's vehicle record and hands its market to the
 * callback through MarketProvisioningHandler, or the request's error through RequestErrorHandler.
 */
class CevtJavaRepository {

    @Suppress("UNCHECKED_CAST")
    fun fetchMarketCode(callback: Callbacks.MarketCallback) {
        cevtConnectivity.vehicleCommands.getVehicleRecord(
            ccParameters = CcParameters(
                MarketProvisioningHandler(callback) as (GetVehicleResponse, String?) -> Unit,
                RequestErrorHandler(callback) as (RequestError) -> Unit
            )
        )
    }
}
